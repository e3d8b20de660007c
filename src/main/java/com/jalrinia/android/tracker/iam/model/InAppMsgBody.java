/*
 * Serializable content of an in-app message: header, cover, title, text content, HTML content and
 * a list of footer buttons, each with a plain getter and setter. copy makes a new body holding the
 * same references, so InAppMessage.copy gets a separate body object whose parts are still shared
 * with the original.
 */
package com.jalrinia.android.tracker.iam.model;

import java.io.Serializable;
import java.util.List;

public class InAppMsgBody implements Serializable {

    public InAppMsgBody() {
    }

    private InAppMsgText header;
    private InAppMsgCover cover;
    private InAppMsgText title;
    private InAppMsgText content;
    private InAppMsgContentHtml contentHTML;
    private List<InAppMsgButton> footer;


    public InAppMsgText getHeader() {
        return header;
    }

    public void setHeader(InAppMsgText header) {
        this.header = header;
    }

    public InAppMsgCover getCover() {
        return cover;
    }

    public void setCover(InAppMsgCover cover) {
        this.cover = cover;
    }

    public InAppMsgText getTitle() {
        return title;
    }

    public void setTitle(InAppMsgText title) {
        this.title = title;
    }

    public InAppMsgText getContent() {
        return content;
    }

    public void setContent(InAppMsgText content) {
        this.content = content;
    }

    public void setContentHTML(InAppMsgContentHtml pInAppMsgContentHTML) {
        contentHTML = pInAppMsgContentHTML;
    }

    public InAppMsgContentHtml getContentHTML() {
        return contentHTML;
    }

    public List<InAppMsgButton> getFooter() {
        return footer;
    }

    public void setFooter(List<InAppMsgButton> footer) {
        this.footer = footer;
    }

    /**
     * Shallow: adding a button to one body's footer list also changes the other body, while
     * replacing a field through a setter affects only the body it is called on.
     */
    public InAppMsgBody copy() {
        InAppMsgBody body = new InAppMsgBody();
        body.setHeader(header);
        body.setCover(cover);
        body.setTitle(title);
        body.setContent(content);
        body.setFooter(footer);
        body.setContentHTML(contentHTML);
        return body;
    }
}
