/*
 * Serializable carrier for a web page to show: its URL, its title and whether to hide the title
 * bar, defaulting to empty strings and a visible bar.
 */
package com.talvatia.pay.saas.params;

import java.io.Serializable;

/**
 * webview参数类
 */
public class WebParams implements Serializable {

	private static final long serialVersionUID = -1l;
	private String title = "";
	private String url = "";
	private boolean isHideTitleBar = false;// 是否隐藏标题栏default:false
	
	
	public WebParams() {
	}
	public WebParams(String url,String title) {
		this.url = url;
		this.title = title;
	}
	

	@Override
	public String toString() {
		// Only the title and URL are printed; the title bar flag is left out.
		return "title:" + title + "\n" + "URL=" + url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public boolean isHideTitleBar() {
		return isHideTitleBar;
	}

	public void setHideTitleBar(boolean isHideTitleBar) {
		this.isHideTitleBar = isHideTitleBar;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
