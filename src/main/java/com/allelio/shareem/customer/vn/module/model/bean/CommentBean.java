/*
 * A comment tag id and name, plus an isCheck flag that starts false.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class CommentBean {
    public String comment_tag_id;
    public String comment_tag_name;
    public boolean isCheck;
}
