/*
 * Groups delivery points under one delivery option together with a set of services. The setters
 * convert incoming strings to enums and link each point back to this group.
 */
package se.belvato.models;

import java.util.List;

import se.belvato.models.enums.DeliveryOption;
import se.belvato.models.enums.ServiceEnum;

public class DeliveryGroup {
	public String description;
	public Boolean enabled;
	public String id;
	public String name;
	public DeliveryOption option;
	public List<DeliveryPoint> points;
	public List<ServiceEnum> services;

	public DeliveryPoint getPoint(String id) {
		if (points != null) {
			for (DeliveryPoint point : points) {
				// Returns the first point whose id matches; when no point matches, or points is
				// null, the result is null.
				if (point.id.equals(id)) {
					return point;
				}
			}
		}
		return null;
	}

	public boolean hasService(ServiceEnum service) {
		return services != null && services.contains(service);
	}

	public void setOption(String value) {
		this.option = DeliveryOption.fromString(value, null);
	}

	/**
	 * Each point's group back-reference is set before the list is stored, so points returned by
	 * getPoint can reach their group.
	 */
	public void setPoints(List<DeliveryPoint> points) {
		if (points != null) {
			for (DeliveryPoint point : points) {
				point.group = this;
			}
		}
		this.points = points;
	}

	public void setServices(List<String> values) {
		this.services = ServiceEnum.fromStrings(values);
	}
}
