/*
 * Mutable order request whose public fields are filled by callers or by Jackson, which skips
 * deliveryGroup because it is marked ignored. Items go in as OrderInputItem lines, and tags are
 * the only field with helper logic: both adders create the list on demand, so callers need not
 * check it for null first.
 */
package se.belvato.models.inputs;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.belvato.models.User;
import se.belvato.models.enums.DeliveryOption;
import se.belvato.models.enums.OrderTag;
import se.belvato.models.enums.PaymentOption;
import se.belvato.models.shared.Address;

public class OrderInput {
	public Address address;
	public String businessEntityId;
	public String currency;
	public User customer;
	/**
	 * Jackson neither reads nor writes this field, so only code can set it.
	 */
	@JsonIgnore public String deliveryGroup;
	public DeliveryOption deliveryOption;
	public String deliveryPoint;
	public String eventId;
	public String groupId;
	public List<OrderInputItem> items;
	public String message;
	public Map<String, Object> metadata;
	public List<Long> offerIds;
	public Boolean partialAccepted;
	public Integer partySize;
	public PaymentOption paymentOption;
	public List<String> placeIds;
	public String posId;
	public String role;
	public Long shopId;
	public String swishMessage;
	public String swishPayerAlias;
	public List<OrderTag> tags;
	public Long timeRequested;
	public Long tipAmount;
	public String vippsFallbackUrl;
	public String vippsMessage;
	public String vippsMobileNumber;

	/**
	 * Creates the list if needed, so this works on a fresh instance; duplicates are kept.
	 */
	public void addTag(OrderTag tag) {
		if (tags == null) tags = new ArrayList<>();
		tags.add(tag);
	}

	/**
	 * The list is created if needed, but a null tagsToAdd makes addAll throw.
	 */
	public void addTags(List<OrderTag> tagsToAdd) {
		if (tags == null) tags = new ArrayList<>();
		tags.addAll(tagsToAdd);
	}
}
