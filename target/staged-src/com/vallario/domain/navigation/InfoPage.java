package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class InfoPage {
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("CSS")
    @Expose
    private String cSS;
    @SerializedName("channels")
    @Expose
    private List<? extends Object> channels;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("externalCSS")
    @Expose
    private List<String> externalCSS;
    @SerializedName("href")
    @Expose
    private String href;
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("pageType")
    @Expose
    private String pageType;
    @SerializedName("pageTypes")
    @Expose
    private List<String> pageTypes;
    @SerializedName("plainContent")
    @Expose
    private String plainContent;
    @SerializedName("scripts")
    @Expose
    private List<String> scripts;
    @SerializedName("sortOrder")
    @Expose
    private Integer sortOrder;
    @SerializedName("title")
    @Expose
    private String title;

    public final String getBody() {
        return this.body;
    }

    public final String getCSS() {
        return this.cSS;
    }

    public final List<Object> getChannels() {
        return (List<Object>) this.channels;
    }

    public final String getContent() {
        return this.content;
    }

    public final List<String> getExternalCSS() {
        return this.externalCSS;
    }

    public final String getHref() {
        return this.href;
    }

    public final String getID() {
        return this.iD;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPageType() {
        return this.pageType;
    }

    public final List<String> getPageTypes() {
        return this.pageTypes;
    }

    public final String getPlainContent() {
        return this.plainContent;
    }

    public final List<String> getScripts() {
        return this.scripts;
    }

    public final Integer getSortOrder() {
        return this.sortOrder;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setCSS(String cSS) {
        this.cSS = cSS;
    }

    public final void setChannels(List<? extends Object> channels) {
        this.channels = channels;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setExternalCSS(List<String> externalCSS) {
        this.externalCSS = externalCSS;
    }

    public final void setHref(String href) {
        this.href = href;
    }

    public final void setID(String iD) {
        this.iD = iD;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public final void setPageTypes(List<String> pageTypes) {
        this.pageTypes = pageTypes;
    }

    public final void setPlainContent(String plainContent) {
        this.plainContent = plainContent;
    }

    public final void setScripts(List<String> scripts) {
        this.scripts = scripts;
    }

    public final void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
