package com.lanlanex.workerclient.bean;

import java.util.List;

/**
 * One group of the service list (217) with its services.
 */
public class ServiceGroup {
	List<Service> services;

	public List<Service> getServices() {
		return services;
	}

	public static class Service {
		String service_name;

		public String getService_name() {
			return service_name;
		}
	}
}
