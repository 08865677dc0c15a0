package com.lanlanex.workerclient.bean;

import java.io.Serializable;

/**
 * The newest app version the server offers (057) and where to download it.
 */
public class VersionBean implements Serializable {
	String version;
	String url;

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}
}
