package com.allelio.shareem.customer.vn.module.model.bean;

/**
 * A search-history entry: one text the user searched for (greenDAO entity of the HISTORY_BEAN
 * table, see HistoryBeanDao). A null id is given by the database on insert.
 */
public class HistoryBean {
    private Long id;
    private String keyword;

    public HistoryBean(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public HistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
