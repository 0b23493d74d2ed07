/*
 * Part of the stand-in for the app's backend server (see StubServer): orders. It prices an order
 * from the shop's items, menu options, places, offers, promo code and tip, gives it the status its
 * payment option leads to, moves it through the customer's and the shop's statuses, and completes
 * bank-id, member-card and outside-provider payments.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import static backend.StubServer.M;
import static backend.StubServer.child;
import static backend.StubServer.contains;
import static backend.StubServer.fail;
import static backend.StubServer.log;
import static backend.StubServer.now;
import static backend.StubServer.str;
import static backend.StubServer.userId;

final class OrderDesk {
    /** Waiting for the payment. */
    static final Set<String> PENDING = Set.of("created", "wait_customer_confirm", "customer_confirmed", "wait_charge_auth", "wait_3d_secure");
    /** Ended. */
    static final Set<String> COMPLETED = Set.of("delivered", "customer_charge_cancelled", "customer_cancelled", "payment_failed",
            "shop_rejected", "shop_timedout", "partially_refunded", "refunded");
    /** What the shop's staff may set on a paid order. */
    private static final Set<String> SHOP_MOVES = Set.of("shop_confirmed", "shop_rejected", "wait_packaging", "packaged",
            "wait_delivery_pickup", "delivery_picked_up", "delivered", "refunded");
    /** Paid through an outside provider, which reports on _payments/{id}. */
    private static final Set<String> PROVIDERS = Set.of("stripe", "stripe_payment_intent", "google_pay", "swish", "vipps", "invoice_with_bank_id");
    /** Paid, or paid at the shop, as the order is placed. */
    private static final Set<String> PAID_AT_ONCE = Set.of("free", "cash", "card_reader", "invoice");
    private static final Map<String, String> ITEM_STATUS = Map.of("shop_confirmed", "confirmed", "wait_packaging", "wait_packaging",
            "packaged", "packaged", "wait_delivery_pickup", "wait_delivery_pickup", "delivered", "delivered",
            "shop_rejected", "shop_rejected", "refunded", "refunded");
    private static final String[][] COLORS = {{"#FF7A59", "#FFC15E"}, {"#3FA7D6", "#59CD90"}, {"#7B5EA7", "#EE6352"}, {"#2E86AB", "#A23B72"}};

    private final StubServer s;

    OrderDesk(StubServer s) {
        this.s = s;
    }

    ArrayNode all() {
        return s.db.withArray("orders");
    }

    /** Paid and not ended: what the active-orders lists hold. */
    static boolean active(JsonNode o) {
        return !PENDING.contains(status(o)) && !COMPLETED.contains(status(o));
    }

    private static String status(JsonNode o) {
        return o.path("status").asText();
    }

    /** The order as the app reads it, with its shops and customer; _ledger holds what its payment changed (and BankID's signature). */
    ObjectNode view(JsonNode o) {
        ObjectNode v = o.deepCopy();
        v.remove("_ledger");
        ArrayNode shops = v.putArray("shops");
        for (JsonNode id : o.path("shopIds")) shops.add(s.shop(id.asText()).deepCopy());
        if (shops.size() > 0) v.set("shop", shops.get(0).deepCopy());
        ObjectNode acc = s.accountById(o.path("customerId").asLong());
        if (acc != null) v.set("customer", s.customer(acc));
        return v;
    }

    // ---- placing an order ----

    JsonNode post(ObjectNode acc, JsonNode in, StubServer.Req r) {
        JsonNode inItems = in.path("items");
        if (!inItems.isArray() || inItems.isEmpty()) throw fail(400, "empty_order", "The order has no items");
        ObjectNode shop = s.shop(in.hasNonNull("shopId") ? in.get("shopId").asText() : keyOf(inItems.get(0)).split("-")[0]);
        long shopId = shop.path("id").asLong();
        if (!shop.path("active").asBoolean()) throw fail(400, "shop_inactive", "The shop does not take orders now");
        String currency = str(in, "currency") != null ? str(in, "currency") : shop.path("currencies").path(0).asText("SEK");
        if (!contains(shop.path("currencies"), M.getNodeFactory().textNode(currency))) throw fail(400, "invalid_currency", "The shop does not take " + currency);
        String lang = r.lang();
        long id = 5001;
        int ofShop = 0;
        for (JsonNode o : all()) {
            id = Math.max(id, o.path("id").asLong() + 1);
            if (contains(o.path("shopIds"), M.getNodeFactory().numberNode(shopId))) ofShop++;
        }
        ObjectNode order = M.createObjectNode().put("id", id).put("customerId", userId(acc)).put("currency", currency).put("timeCreated", now());
        order.putArray("shopIds").add(shopId);

        // places: the lowest place that says something decides
        List<JsonNode> places = new ArrayList<>();
        ArrayNode placeIds = order.putArray("placeIds"), placesOut = order.putArray("places");
        for (JsonNode p : in.path("placeIds")) {
            JsonNode place = s.fs.path("shops/" + shopId + "/places").get(p.asText());
            if (place == null || !"enabled".equals(str(place, "status"))) throw fail(400, "place_unavailable", "The place " + p.asText() + " is not available");
            places.add(place);
            placeIds.add(p.asText());
            placesOut.add(((ObjectNode) place.deepCopy()).put("id", p.asText()));
        }
        JsonNode withOption = lowest(places, p -> p.hasNonNull("option"));
        String deliveryOption = withOption != null ? str(withOption, "option") : shop.path("deliveryOptions").path(0).asText(null);
        JsonNode withFields = lowest(places, p -> p.hasNonNull("requiredFields"));
        if (withFields != null && contains(withFields.get("requiredFields"), M.getNodeFactory().textNode("phone"))
                && acc.path("user").path("phone").asText("").isEmpty())
            throw fail(400, "phone_required", "A phone number is required for this order");

        // items with their options
        ArrayNode lines = order.putArray("items");
        for (JsonNode line : inItems) lines.add(line(lines.size() + 1, shopId, line, currency, lang, deliveryOption));

        // promo code and loyalty offers
        JsonNode promo = null;
        List<String> offerIds = new ArrayList<>();
        for (JsonNode o : in.path("offerIds")) {
            JsonNode offer = s.fs.path("offers").has(o.asText()) ? s.fs.path("offers").get(o.asText()) : s.db.path("promoCodes").get(o.asText());
            if (offer == null) throw fail(400, "offer_not_available", "No such offer: " + o.asText());
            if ("promo_code".equals(str(offer, "type"))) {
                if (!valid(offer, shopId)) throw fail(400, "invalid_promo", "The promo code is not valid");
                promo = offer;
            } else offerIds.add(o.asText());
        }
        JsonNode reward = promo == null ? MissingNode.getInstance() : promo.path("reward");
        Long percent = reward.hasNonNull("discountPercentage") ? reward.get("discountPercentage").asLong() : null;
        long sum = 0, promoCut = 0;
        double tax = 0;
        for (JsonNode line : lines) {
            long amount = line.path("total").asLong();
            JsonNode itemIds = reward.path("itemIds");
            if (percent != null && (!itemIds.isArray() || contains(itemIds, line.path("item").path("itemId")))) {
                long cut = (long) (percent / 10000.0 * amount);
                amount -= cut;
                promoCut += cut;
            }
            sum += amount;
            if (line.path("item").hasNonNull("taxRate")) tax += tax(amount, line.path("item").path("taxRate").asLong());
        }
        JsonNode maxValue = reward.path("maxValues").get(currency);
        if (maxValue != null && percent == null && promoCut == 0) {
            promoCut = Math.min(maxValue.asLong(), sum);
            sum -= promoCut;
        }
        long total = sum;

        // delivery fee from the pricing of the lowest place that has one
        JsonNode withPricing = lowest(places, p -> p.path("pricing").size() > 0);
        if (withPricing != null) {
            JsonNode address = in.path("address");
            if (!address.hasNonNull("latitude") || !address.hasNonNull("longitude")) throw fail(400, "address_required", "A delivery address is required");
            double d = StubServer.distance(address.get("latitude").asDouble(), address.get("longitude").asDouble(),
                    shop.path("location").path("latitude").asDouble(), shop.path("location").path("longitude").asDouble());
            List<JsonNode> inRange = new ArrayList<>();
            for (JsonNode p : withPricing.get("pricing")) if (p.hasNonNull("maxDistance") && d < p.get("maxDistance").asDouble()) inRange.add(p);
            if (inRange.isEmpty()) throw fail(400, "address_out_of_range", "The address is outside the delivery area");
            for (JsonNode p : inRange) {
                if (sum < p.path("minTotal").asLong(0)) continue;
                long fee = price(p, currency);
                tax += sum > 0 ? fee * (tax / sum) : 0;
                total += fee;
                order.put("deliveryFee", fee);
                break;
            }
            order.set("deliveryAddress", address.deepCopy());
        }

        ArrayNode offersOut = order.putArray("offers");
        if (promo != null) {
            ObjectNode po = offersOut.addObject().put("id", promo.path("id").asLong()).put("type", "promo_code").put("code", str(promo, "code")).put("total", promoCut);
            po.set("nameI18n", promo.get("nameI18n"));
            if (percent != null) po.put("discountPercentage", percent);
            order.put("promoReduction", promoCut);
        }
        Map<Long, Integer> usedOnLine = new HashMap<>();
        Map<String, Integer> applied = new HashMap<>();
        for (String oid : offerIds) {
            JsonNode offer = s.fs.path("offers").get(oid);
            if (!forShop(offer, shopId)) throw fail(400, "offer_not_available", "The offer is not for this shop");
            long[] local = local(offer, s.fs.path("users/" + userId(acc) + "/offers").get(oid), lines);
            if (local[0] < applied.merge(oid, 1, Integer::sum)) throw fail(400, "offer_not_available", "The offer has no charge left");
            JsonNode line = bestMatch(offer, lines, usedOnLine, currency);
            if (line == null) throw fail(400, "offer_not_applicable", "No item in the order fits the offer");
            Long max = rewardMax(offer, currency);
            long cut = Math.min(line.path("price").asLong(), max == null ? Long.MAX_VALUE : max);
            usedOnLine.merge(line.path("id").asLong(), 1, Integer::sum);
            if (line.path("item").hasNonNull("taxRate")) tax -= tax(cut, line.path("item").path("taxRate").asLong());
            total -= cut;
            ObjectNode oo = offersOut.addObject().put("id", Long.parseLong(oid)).put("type", str(offer, "type")).put("total", cut).put("orderItemId", line.path("id").asLong());
            oo.set("nameI18n", offer.get("nameI18n"));
        }

        long tip = in.path("tipAmount").asLong(0);
        if (tip < 0) throw fail(400, "invalid_tip", "The tip cannot be negative");
        if (tip > 0) order.put("tipAmount", tip);
        total += tip;
        order.put("tax", Math.round(tax)).put("total", total);

        for (String f : List.of("message", "partySize", "eventId", "partialAccepted", "vippsMessage", "metadata"))
            if (in.hasNonNull(f)) order.set(f, in.get(f));
        long requested = in.path("timeRequested").asLong(0);
        if (requested > 0 && requested < now() - 60_000) throw fail(400, "invalid_time_requested", "The requested time has passed");
        if (requested > 0) order.put("timeRequested", requested);
        if (deliveryOption != null) order.put("deliveryOption", deliveryOption);
        if (!places.isEmpty()) order.put("table", name(places.get(places.size() - 1), lang));
        order.put("verification", 100 + ofShop + 1).put("secret", StubServer.token(8))
                .put("colorStart", COLORS[(int) (id % COLORS.length)][0]).put("colorEnd", COLORS[(int) (id % COLORS.length)][1]);

        String option = payment(order, in, acc, shop, places, total, r);
        all().add(order);
        if (PAID_AT_ONCE.contains(option)) markPaid(order);
        else setStatus(order, "wait_customer_confirm", null);
        log("order " + id + " placed by user " + userId(acc) + " at shop " + shopId + ": " + money(total) + " " + currency
                + " (" + option + "), status " + status(order));
        return view(order);
    }

    /** Checks the payment option against the places and the shop and sets what the app needs to pay. */
    private String payment(ObjectNode order, JsonNode in, ObjectNode acc, JsonNode shop, List<JsonNode> places, long total, StubServer.Req r) {
        String option = str(in, "paymentOption");
        long id = order.path("id").asLong();
        if (total == 0 ? !"free".equals(option) : option == null || "free".equals(option))
            throw fail(400, "invalid_payment_option", total == 0 ? "An order that costs nothing is free" : "A payment option is required");
        JsonNode withOptions = lowest(places, p -> p.path("paymentOptions").size() > 0);
        JsonNode allowed = withOptions != null ? withOptions.get("paymentOptions") : shop.path("paymentOptions");
        boolean card = List.of("stripe", "stripe_payment_intent", "google_pay").contains(option);
        boolean ok = "free".equals(option) || contains(allowed, M.getNodeFactory().textNode(option));
        for (String c : List.of("stripe", "stripe_payment_intent", "google_pay")) ok |= card && contains(allowed, M.getNodeFactory().textNode(c));
        if (!ok) throw fail(400, "payment_option_not_available", "The shop does not take " + option + " here");
        order.put("paymentOption", option);
        switch (option) {
            // Stripe issues a PaymentIntent's client secret when a server creates the intent with
            // Stripe. Here the secret is made up from the order id and a random token, so Stripe
            // knows nothing of the payment and its outcome must come in through providerResult.
            case "stripe", "stripe_payment_intent", "google_pay" -> order.put("paymentIntentSecret", "pi_" + id + "_secret_" + StubServer.token(8));
            // Swish hands out the payment request token when a payment request is created with
            // Swish. This stub makes a random token and creates no request at Swish, so the result
            // has to be posted through providerResult.
            case "swish" -> order.put("swishPaymentRequestToken", StubServer.token(16));
            case "vipps" -> {
                if (str(in, "vippsMobileNumber") == null) throw fail(400, "phone_required", "A mobile number is required for Vipps");
                // Vipps returns the URL the customer is sent to when a payment is initiated with
                // Vipps. Here the URL points at this stub's own _payments endpoint, where the
                // result is reported.
                order.put("vippsPaymentUrl", r.base() + "_payments/" + id);
            }
            case "invoice_with_bank_id" -> {
                int at = StubServer.indexOf(acc.withArray("businessEntities"), "id", String.valueOf(str(in, "businessEntityId")));
                if (at < 0 || !"accepted".equals(acc.withArray("businessEntities").get(at).path("status").asText()))
                    throw fail(400, "business_entity_not_found", "No accepted business entity for the invoice");
                order.put("businessEntityId", str(in, "businessEntityId"));
                // BankID issues the autoStartToken when a sign order is started with BankID. Here
                // the token is a random UUID and no sign order exists, so the signature is only
                // the bankIdSigned flag that providerResult sets and bankIdCollect reads.
                order.putObject("bankId").put("autoStartToken", UUID.randomUUID().toString());
            }
            case "oracle_gift_and_loyalty_card" -> order.put("oracleGnlToken", Long.parseLong(StubServer.token(6), 16));
            default -> {
            }
        }
        return option;
    }

    /** One order line: the item's price or the units' price, plus the options' prices. */
    private ObjectNode line(int n, long shopId, JsonNode in, String currency, String lang, String deliveryOption) {
        String key = keyOf(in);
        String[] parts = key.split("-", 2);
        JsonNode stored = parts.length < 2 || !parts[0].equals(String.valueOf(shopId)) ? null : s.fs.path("shops/" + shopId + "/items").get(parts[1]);
        if (stored == null) throw fail(400, "item_not_found", "No item " + key + " in this shop");
        ObjectNode item = s.item(key);
        String itemStatus = item.path("status").asText("for_sale");
        if (!itemStatus.equals("for_sale") && !itemStatus.equals("for_sale_in_store")) throw fail(400, "item_unavailable", name(item, lang) + " is not for sale");
        int quantity = in.path("quantity").asInt(1);
        if (quantity < 1) throw fail(400, "invalid_quantity", "The quantity must be at least 1");
        String type = str(item, "type"), unitType = str(in, "unit");
        long unit = price(item, currency), given = number(str(in, "price")), units = number(str(in, "units"));
        if (("variable_price".equals(type) || "oracle_gift_and_loyalty_topup".equals(type)) && given > 0) unit = given;
        else if (units > 0 && "st".equals(unitType)) unit = units;
        else if (units > 0 && "g".equals(unitType)) unit = BigDecimal.valueOf(unit * (units * 0.001)).setScale(0, RoundingMode.HALF_EVEN).longValue();

        Map<String, List<JsonNode[]>> chosen = new LinkedHashMap<>();
        for (JsonNode o : in.path("options")) {
            int q = o.path("quantity").asInt(1);
            if (q <= 0) continue;
            String gid = str(o, "group");
            JsonNode group = gid == null || !contains(item.path("menuOptionGroups"), M.getNodeFactory().textNode(gid)) ? null
                    : s.fs.path("shops/" + shopId + "/menu-option-groups").get(gid);
            JsonNode option = null;
            if (group != null) for (JsonNode c : group.path("list")) if (c.path("id").asText().equals(str(o, "id"))) option = c;
            if (option == null || "hidden".equals(str(option, "status"))) throw fail(400, "invalid_option", "No option " + str(o, "id") + " in " + gid + " for " + name(item, lang));
            chosen.computeIfAbsent(gid, g -> new ArrayList<>()).add(new JsonNode[]{option, M.getNodeFactory().numberNode(q)});
        }
        ObjectNode line = M.createObjectNode().put("id", n).put("itemKey", key);
        ArrayNode options = line.putArray("options");
        for (Map.Entry<String, List<JsonNode[]>> e : chosen.entrySet()) {
            JsonNode group = s.fs.path("shops/" + shopId + "/menu-option-groups").get(e.getKey());
            int count = e.getValue().stream().mapToInt(c -> c[1].asInt()).sum();
            if ((group.hasNonNull("maxQuantity") && count > group.get("maxQuantity").asInt()) || ("radio".equals(str(group, "type")) && count > 1))
                throw fail(400, "invalid_option", "Too many options chosen in " + name(group, lang));
            unit += groupPrice(group, e.getValue(), currency);
            for (JsonNode[] c : e.getValue()) {
                ObjectNode o = options.addObject().put("id", str(c[0], "id")).put("group", e.getKey()).put("name", name(c[0], lang))
                        .put("price", price(c[0], currency)).put("quantity", c[1].asInt());
                if (c[0].has("nameI18n")) o.set("nameI18n", c[0].get("nameI18n"));
            }
        }
        line.put("quantity", quantity).put("price", unit).put("total", unit * quantity).put("status", "wait_confirm").put("description", name(item, lang));
        if (type != null) line.put("type", type);
        if (unitType != null) line.put("unit", unitType);
        if (units > 0) line.put("units", units);
        if (deliveryOption != null) line.put("deliveryOption", deliveryOption);
        line.set("item", item);
        return line;
    }

    /**
     * The price of the options chosen in one group, as the app works it out: an included quantity
     * or value makes the dearest options free up to that quantity or value.
     */
    private static long groupPrice(JsonNode group, List<JsonNode[]> chosen, String currency) {
        long price = 0;
        String type = str(group, "type");
        Long includedQuantity = group.hasNonNull("includedQuantity") ? group.get("includedQuantity").asLong() : null;
        JsonNode includedValues = group.path("includedValues").get(currency);
        Long includedValue = includedValues == null || includedValues.isNull() ? null : includedValues.asLong();
        if (("checkbox".equals(type) || "quantity".equals(type)) && (includedQuantity != null || includedValue != null)) {
            List<JsonNode[]> sorted = new ArrayList<>(chosen);
            sorted.sort((a, b) -> Long.compare(price(b[0], currency), price(a[0], currency)));
            long toAdd = sorted.stream().mapToLong(c -> c[1].asLong()).sum();
            if (includedQuantity != null) toAdd = Math.min(includedQuantity, toAdd);
            long counted = 0, includedAmount = 0;
            int i = 0;
            while (i < sorted.size() && counted < toAdd) {
                JsonNode[] c = sorted.get(i++);
                long add = Math.min(c[1].asLong(), toAdd - counted);
                counted += add;
                includedAmount += add * price(c[0], currency);
                price += (c[1].asLong() - add) * price(c[0], currency);
                if (includedValue != null && includedAmount > includedValue) {
                    price += includedAmount - includedValue;
                    break;
                }
            }
            for (; i < sorted.size(); i++) price += sorted.get(i)[1].asLong() * price(sorted.get(i)[0], currency);
        } else {
            for (JsonNode[] c : chosen) price += c[1].asLong() * price(c[0], currency);
        }
        return price;
    }

    // ---- statuses and payments ----

    private void setStatus(ObjectNode o, String status, Long byShop) {
        o.put("status", status).put("timeUpdated", now());
        ObjectNode h = o.withArray("statusHistory").addObject().put("timestamp", now()).put("status", status);
        if (byShop != null) h.put("shopId", byShop);
        if ("shop_confirmed".equals(status)) o.put("timeConfirmed", now());
        if (COMPLETED.contains(status)) o.put("timeFinal", now());
        if (ITEM_STATUS.containsKey(status)) for (JsonNode line : o.path("items")) ((ObjectNode) line).put("status", ITEM_STATUS.get(status));
    }

    /** The payment is in: the shop gets the order (a Vipps one as authorised), offers and member cards are updated. */
    private void markPaid(ObjectNode o) {
        setStatus(o, "vipps".equals(str(o, "paymentOption")) ? "charge_authed" : "wait_shop_confirm", null);
        creditOffers(o);
        for (JsonNode line : o.path("items")) {
            if (!"oracle_gift_and_loyalty_topup".equals(line.path("item").path("type").asText())) continue;
            ObjectNode entry = null;
            ObjectNode acc = s.accountById(o.path("customerId").asLong());
            if (acc != null) for (JsonNode card : acc.withArray("gnlCards")) {
                ObjectNode e = s.memberCard(card.path("cardNumber").asText());
                if (entry == null && e != null && e.path("currency").asText().equals(str(o, "currency"))) entry = e;
            }
            if (entry == null) {
                log("order " + o.path("id") + ": the customer has no member card in " + str(o, "currency") + " to top up");
                continue;
            }
            entry.put("balance", entry.path("balance").asLong() + line.path("total").asLong());
            child(o, "_ledger").withArray("topUps").addArray().add(entry.path("cardNumber").asText()).add(line.path("total").asLong());
            log("member card " + entry.path("cardNumber").asText() + " topped up to " + money(entry.path("balance").asLong()));
        }
    }

    /** Undoes what the payment changed (member-card payment, top-ups, offer charges and stamps) when a paid order is cancelled, rejected or refunded. */
    private void refund(ObjectNode o) {
        String number = o.path("_ledger").path("gnlCardNumber").asText(null);
        for (Map.Entry<String, JsonNode> e : (Iterable<Map.Entry<String, JsonNode>>) () -> o.path("_ledger").path("offerCredits").fields()) {
            ObjectNode uo = (ObjectNode) s.fs.path("users/" + o.path("customerId").asText() + "/offers").get(e.getKey());
            if (uo == null) continue;
            uo.put("charges", Math.max(0, uo.path("charges").asLong() - e.getValue().get(0).asLong()))
                    .put("stamps", Math.max(0, uo.path("stamps").asLong() - e.getValue().get(1).asLong()))
                    .put("used", Math.max(0, uo.path("used").asLong() - e.getValue().get(2).asLong()));
        }
        for (JsonNode t : o.path("_ledger").path("topUps")) {
            ObjectNode card = s.memberCard(t.get(0).asText());
            if (card != null) card.put("balance", card.path("balance").asLong() - t.get(1).asLong());
        }
        o.remove("_ledger");
        ObjectNode entry = number == null ? null : s.memberCard(number);
        if (entry == null) return;
        entry.put("balance", entry.path("balance").asLong() + o.path("total").asLong());
        log("member card " + number + " refunded to " + money(entry.path("balance").asLong()));
    }

    JsonNode put(ObjectNode acc, long id, JsonNode in) {
        ObjectNode o = find(id);
        long shopId = o.path("shopIds").path(0).asLong();
        boolean owner = o.path("customerId").asLong() == userId(acc), staff = contains(acc.path("user").path("shops"), o.path("shopIds").path(0));
        if (!owner && !staff) throw fail(404, "resource_not_found", "No such order");
        String to = str(in, "status"), from = status(o);
        if (to == null) throw fail(400, "invalid_status", "status is required");
        boolean moved;
        if (owner && to.equals("customer_confirmed")) {
            moved = !COMPLETED.contains(from);
            if (moved && from.equals("created")) setStatus(o, "wait_customer_confirm", null);
            else if (moved) o.withArray("statusHistory").addObject().put("timestamp", now()).put("status", to);
        } else if (owner && to.equals("customer_cancelled")) {
            moved = PENDING.contains(from) || from.equals("wait_shop_confirm");
            if (moved && !PENDING.contains(from)) refund(o);
            if (moved) setStatus(o, to, null);
        } else if (owner && to.equals("customer_charge_cancelled")) {
            moved = PENDING.contains(from);
            if (moved) setStatus(o, to, null);
        } else if (staff && SHOP_MOVES.contains(to)) {
            moved = active(o);
            if (moved && (to.equals("shop_rejected") || to.equals("refunded"))) refund(o);
            if (moved) setStatus(o, to, shopId);
        } else moved = false;
        if (!moved) throw fail(400, "invalid_status_change", "The order cannot go from " + from + " to " + to);
        log("order " + id + ": " + from + " -> " + status(o) + (owner ? "" : " (by the shop)"));
        return view(o);
    }

    JsonNode get(ObjectNode acc, long id) {
        ObjectNode o = find(id);
        if (o.path("customerId").asLong() != userId(acc) && !contains(acc.path("user").path("shops"), o.path("shopIds").path(0)))
            throw fail(404, "resource_not_found", "No such order");
        return view(o);
    }

    /**
     * An outside payment provider (card, Google Pay, Swish, Vipps, BankID) reports {"result": "paid"|"failed"|"cancelled"};
     * BankID's "paid" is the signature, which the app's collect then finds.
     */
    JsonNode providerResult(long id, JsonNode in) {
        ObjectNode o = find(id);
        if (!PROVIDERS.contains(str(o, "paymentOption")) || !PENDING.contains(status(o)))
            throw fail(409, "not_awaiting_payment", "The order does not wait for a provider payment");
        String result = String.valueOf(str(in, "result"));
        switch (result) {
            case "paid" -> {
                if ("invoice_with_bank_id".equals(str(o, "paymentOption"))) child(o, "_ledger").put("bankIdSigned", true);
                else markPaid(o);
            }
            case "failed" -> {
                o.put("errorMessage", "The payment was declined");
                setStatus(o, "payment_failed", null);
            }
            case "cancelled" -> setStatus(o, "customer_cancelled", null);
            default -> throw fail(400, "invalid_result", "result must be paid, failed or cancelled");
        }
        log("order " + id + ": provider reports " + result + ", status " + status(o));
        return view(o);
    }

    JsonNode bankIdCollect(ObjectNode acc, long id) {
        ObjectNode o = own(acc, id);
        if (!"invoice_with_bank_id".equals(str(o, "paymentOption")) || COMPLETED.contains(status(o)))
            throw fail(409, "not_awaiting_payment", "The order does not wait for a BankID signature");
        if (PENDING.contains(status(o)) && o.path("_ledger").path("bankIdSigned").asBoolean()) {
            markPaid(o);
            log("order " + id + ": invoice signed with BankID for business entity " + str(o, "businessEntityId"));
        }
        ObjectNode out = M.createObjectNode();
        out.set("order", view(o));
        return out;
    }

    Object gnlRedemption(ObjectNode acc, long id, JsonNode in) {
        ObjectNode o = own(acc, id);
        if (!"oracle_gift_and_loyalty_card".equals(str(o, "paymentOption")) || !PENDING.contains(status(o)))
            throw fail(409, "not_awaiting_payment", "The order does not wait for a member card payment");
        if (!"capture".equals(str(in, "action")) || in.path("oracleGnlToken").asLong() != o.path("oracleGnlToken").asLong())
            throw fail(400, "invalid_token", "The redemption does not match the order");
        JsonNode card = s.gnlCard(acc, in.path("cardIdentifier").asLong());
        ObjectNode entry = s.memberCard(card.path("cardNumber").asText());
        long total = o.path("total").asLong();
        if (entry == null || !entry.path("currency").asText().equals(str(o, "currency")))
            throw fail(400, "currency_mismatch", "The member card is not in " + str(o, "currency"));
        if ("gnl_card_debit".equals(str(entry, "cardType")) && entry.path("balance").asLong() < total) {
            o.put("errorMessage", "The balance of the member card is too low");
            setStatus(o, "customer_cancelled", null);
            log("order " + id + ": member card balance too low");
            return null;
        }
        entry.put("balance", entry.path("balance").asLong() - total);
        child(o, "_ledger").put("gnlCardNumber", card.path("cardNumber").asText());
        log("member card " + card.path("cardNumber").asText() + " charged " + money(total) + ", balance " + money(entry.path("balance").asLong()));
        markPaid(o);
        return null;
    }

    Object sendReceipt(ObjectNode acc, long id, StubServer.Req r) {
        ObjectNode o = own(acc, id);
        if (!"email".equals(r.q("type") == null ? "email" : r.q("type"))) throw fail(400, "unsupported_receipt_type", "Receipts go by email");
        String email = r.q("email");
        if (email == null || !email.contains("@")) throw fail(400, "invalid_email", "A valid email is required");
        s.mail(email, "Your receipt, order " + id, receipt(view(o), r.lang()));
        return null;
    }

    ObjectNode listForCustomer(ObjectNode acc, StubServer.Req r) {
        return list(r, o -> o.path("customerId").asLong() == userId(acc));
    }

    ObjectNode listForShop(ObjectNode acc, ObjectNode shop, StubServer.Req r) {
        if (!contains(acc.path("user").path("shops"), shop.path("id"))) throw fail(403, "forbidden", "Not staff of this shop");
        return list(r, o -> contains(o.path("shopIds"), shop.path("id")));
    }

    /** status=active: paid and not ended; completed: ended; newest first. */
    private ObjectNode list(StubServer.Req r, Predicate<JsonNode> whose) {
        String status = r.q("status");
        List<JsonNode> hits = new ArrayList<>();
        for (JsonNode o : all())
            if (whose.test(o) && ("completed".equals(status) ? COMPLETED.contains(status(o)) : active(o))) hits.add(view(o));
        hits.sort((a, b) -> Long.compare(b.path("timeCreated").asLong(), a.path("timeCreated").asLong()));
        return StubServer.page(hits, r, 100);
    }

    /** offers/actions/claim: the promo code's offer when it is valid for the shop now; promo codes are kept apart from the shops' loyalty offers. */
    JsonNode claim(JsonNode in) {
        String code = str(in, "code");
        long shopId = in.path("shopId").asLong();
        for (Map.Entry<String, JsonNode> e : (Iterable<Map.Entry<String, JsonNode>>) () -> s.db.path("promoCodes").fields()) {
            JsonNode offer = e.getValue();
            if ("promo_code".equals(str(offer, "type")) && code != null && code.equalsIgnoreCase(str(offer, "code")) && valid(offer, shopId))
                return ((ObjectNode) offer.deepCopy()).put("id", Long.parseLong(e.getKey()));
        }
        throw fail(404, "invalid_promo", "The promo code is not valid");
    }

    // ---- offers ----

    private static boolean forShop(JsonNode offer, long shopId) {
        return offer != null && (offer.path("shopIds").isEmpty() || contains(offer.path("shopIds"), M.getNodeFactory().numberNode(shopId)));
    }

    private static boolean valid(JsonNode offer, long shopId) {
        return forShop(offer, shopId) && offer.path("timeBegin").asLong(0) <= now() && (!offer.hasNonNull("timeEnd") || now() < offer.get("timeEnd").asLong());
    }

    /** The user's charges and stamps with the order counted in, as the app works them out: {charges, stamps}. */
    private static long[] local(JsonNode offer, JsonNode saved, JsonNode lines) {
        long charges = saved == null ? 0 : saved.path("charges").asLong(), stamps = saved == null ? 0 : saved.path("stamps").asLong();
        long goal = offer.path("goal").asLong(0);
        if ("charged_card".equals(str(offer, "type"))) {
            for (JsonNode line : lines)
                if ("charged_card".equals(line.path("item").path("type").asText()) && line.path("item").path("offerId").asLong() == offer.path("id").asLong()) {
                    charges += line.path("quantity").asLong();
                    break;
                }
        } else if ("punch_card".equals(str(offer, "type")) && goal > 0) {
            for (JsonNode line : lines) {
                if (!contains(offer.path("itemIds"), line.path("item").path("itemId")) && !contains(offer.path("itemKeys"), line.path("itemKey"))) continue;
                long done = (stamps + line.path("quantity").asLong()) / goal;
                charges += done;
                stamps += line.path("quantity").asLong() - goal * done;
            }
        }
        return new long[]{charges, stamps};
    }

    /** Stores the user's new charges and stamps of every loyalty offer of the shop after a paid order. */
    private void creditOffers(ObjectNode o) {
        long uid = o.path("customerId").asLong(), shopId = o.path("shopIds").path(0).asLong();
        Map<String, Integer> used = new HashMap<>();
        for (JsonNode oo : o.path("offers")) if (!"promo_code".equals(str(oo, "type"))) used.merge(oo.path("id").asText(), 1, Integer::sum);
        ObjectNode mine = child(s.fs, "users/" + uid + "/offers");
        for (Map.Entry<String, JsonNode> e : (Iterable<Map.Entry<String, JsonNode>>) () -> s.fs.path("offers").fields()) {
            if ("promo_code".equals(str(e.getValue(), "type")) || !forShop(e.getValue(), shopId)) continue;
            JsonNode saved = mine.get(e.getKey());
            long[] local = local(e.getValue(), saved, o.path("items"));
            int n = used.getOrDefault(e.getKey(), 0);
            if (saved == null && local[0] == 0 && local[1] == 0) continue;
            ObjectNode uo = saved != null ? (ObjectNode) saved : mine.putObject(e.getKey()).put("id", Long.parseLong(e.getKey())).put("timeCreated", now());
            child(child(o, "_ledger"), "offerCredits").putArray(e.getKey())
                    .add(local[0] - n - uo.path("charges").asLong()).add(local[1] - uo.path("stamps").asLong()).add(n);
            uo.put("charges", local[0] - n).put("stamps", local[1]).put("used", uo.path("used").asLong() + n);
        }
    }

    private static JsonNode rewardIds(JsonNode offer, String field) {
        return "free_item_other".equals(offer.path("reward").path("type").asText()) ? offer.path("reward").path(field) : offer.path(field);
    }

    private static Long rewardMax(JsonNode offer, String currency) {
        JsonNode r = offer.path("reward");
        if (r.path("maxValues").hasNonNull(currency)) return r.path("maxValues").get(currency).asLong();
        return r.hasNonNull("maxValue") ? r.get("maxValue").asLong() : null;
    }

    /** The dearest reward item with a unit left, or the first one worth the whole reward, as in the app. */
    private static JsonNode bestMatch(JsonNode offer, JsonNode lines, Map<Long, Integer> usedOnLine, String currency) {
        JsonNode best = null;
        Long max = rewardMax(offer, currency);
        for (JsonNode line : lines) {
            if (!contains(rewardIds(offer, "itemIds"), line.path("item").path("itemId")) && !contains(rewardIds(offer, "itemKeys"), line.path("itemKey")))
                continue;
            long itemPrice = price(line.path("item"), currency);
            if (best != null && itemPrice <= price(best.path("item"), currency)) continue;
            if (line.path("quantity").asLong() - usedOnLine.getOrDefault(line.path("id").asLong(), 0) <= 0) continue;
            best = line;
            if (max != null && itemPrice >= max) break;
        }
        return best;
    }

    // ---- helpers ----

    private ObjectNode find(long id) {
        for (JsonNode o : all()) if (o.path("id").asLong() == id) return (ObjectNode) o;
        throw fail(404, "resource_not_found", "No such order: " + id);
    }

    private ObjectNode own(ObjectNode acc, long id) {
        ObjectNode o = find(id);
        if (o.path("customerId").asLong() != userId(acc)) throw fail(404, "resource_not_found", "No such order: " + id);
        return o;
    }

    private static JsonNode lowest(List<JsonNode> places, Predicate<JsonNode> test) {
        for (int i = places.size() - 1; i >= 0; i--) if (test.test(places.get(i))) return places.get(i);
        return null;
    }

    private static String keyOf(JsonNode in) {
        String key = str(in, "itemKey");
        if (key == null) throw fail(400, "item_not_found", "An order item needs its itemKey");
        return key;
    }

    /** Price in the currency, else the positive base price, else 0 (minor units). */
    static long price(JsonNode n, String currency) {
        if (n.path("prices").has(currency)) return n.path("prices").path(currency).asLong();
        return Math.max(0, n.path("price").asLong(0));
    }

    private static long number(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw fail(400, "invalid_number", "Not a number: " + s);
        }
    }

    /** Tax included in an amount, rate in basis points. */
    private static double tax(long amount, long rate) {
        return amount - 10_000d * amount / (rate + 10_000d);
    }

    private static String name(JsonNode n, String lang) {
        JsonNode i18n = n.path("nameI18n");
        if (i18n.hasNonNull(lang)) return i18n.get(lang).asText();
        if (i18n.hasNonNull("en")) return i18n.get("en").asText();
        return n.hasNonNull("title") ? n.get("title").asText() : n.path("name").asText("");
    }

    private static String money(long minor) {
        return (minor < 0 ? "-" : "") + Math.abs(minor) / 100 + "." + String.format("%02d", Math.abs(minor) % 100);
    }

    private static String receipt(JsonNode o, String lang) {
        JsonNode shop = o.path("shop");
        String cur = o.path("currency").asText();
        StringBuilder b = new StringBuilder();
        b.append(name(shop, lang)).append('\n');
        if (shop.has("legalEntity")) b.append(shop.path("legalEntity").path("name").asText()).append(", ").append(shop.path("legalEntity").path("number").asText()).append('\n');
        b.append("Order ").append(o.path("id").asText()).append(", number ").append(o.path("verification").asText()).append(", ")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.path("timeCreated").asLong()))).append('\n');
        if (o.hasNonNull("table")) b.append(o.path("table").asText()).append('\n');
        for (JsonNode line : o.path("items")) {
            StringBuilder opts = new StringBuilder();
            for (JsonNode op : line.path("options")) opts.append(opts.length() == 0 ? " (" : ", ").append(op.path("name").asText());
            if (opts.length() > 0) opts.append(')');
            b.append(String.format("%d x %s%s  %s %s%n", line.path("quantity").asLong(), line.path("description").asText(), opts, money(line.path("total").asLong()), cur));
        }
        if (o.has("deliveryFee")) b.append("Delivery  ").append(money(o.path("deliveryFee").asLong())).append(' ').append(cur).append('\n');
        for (JsonNode of : o.path("offers"))
            b.append(name(of, lang).isEmpty() ? of.path("type").asText() : name(of, lang)).append("  -").append(money(of.path("total").asLong())).append(' ').append(cur).append('\n');
        if (o.has("tipAmount")) b.append("Tip  ").append(money(o.path("tipAmount").asLong())).append(' ').append(cur).append('\n');
        b.append("Total  ").append(money(o.path("total").asLong())).append(' ').append(cur).append('\n');
        b.append("VAT included  ").append(money(o.path("tax").asLong())).append(' ').append(cur).append('\n');
        b.append("Paid with ").append(o.path("paymentOption").asText()).append(", status ").append(o.path("status").asText());
        return b.toString();
    }
}
