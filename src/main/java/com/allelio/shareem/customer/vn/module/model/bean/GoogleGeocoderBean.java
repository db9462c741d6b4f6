/*
 * Holds a parsed reverse-geocoding reply as a list of results, each a list of address components
 * reduced to their short names. Only getters exist, and any list is null when the reply did not
 * set it.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import java.util.List;

/**
 * A reverse-geocoding answer: the address parts of each result.
 */
public class GoogleGeocoderBean {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private List<AddressComponentsBean> address_components;

        public List<AddressComponentsBean> getAddress_components() {
            return address_components;
        }

        public static class AddressComponentsBean {
            private String short_name;

            public String getShort_name() {
                return short_name;
            }
        }
    }
}
