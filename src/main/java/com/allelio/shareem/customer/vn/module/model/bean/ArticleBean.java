/*
 * Plain holder for one article's fields, all strings, including the sort key.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class ArticleBean {

   public String article_code;
    public String article_content;
    public String article_id;
    public String article_sort;
    public String article_title;
    public String category_id;
}
