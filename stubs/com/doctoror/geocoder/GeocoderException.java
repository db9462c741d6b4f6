// Stand-in for GeocoderException of the doctoror geocoder library (com.doctoror.geocoder), which no
// registry here serves: MainActivity only tests a result against this type.
package com.doctoror.geocoder;

public class GeocoderException extends Exception {
}
