/*
 * User is a user profile that the app can serialize with Jackson. It carries name, contact,
 * consent and shop-membership data, plus a static helper that numbers the card payment methods in
 * a list.
 */
package se.belvato.models;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;
import java.util.Map;

import se.belvato.models.shared.Address;
import se.belvato.models.shared.ServingImage;

public class User
{
    public Long id;

    public String firstName;
    public String lastName;
    @JsonIgnore public String getFullName() {
        if (firstName != null) return firstName + (lastName != null ? " " + lastName : "");
        return lastName != null ? lastName : "";
    }

    public String dateOfBirth;

    public String email;
    public Boolean emailValidated;
    public String phone;

    public Address address;
    public ServingImage image;

    public Map<String, UserConsent> consents;
    /**
     * Only the presence of the key counts; the UserConsent stored under it is not inspected.
     */
    public boolean getUserConsent(String key) {
        return consents != null && consents.containsKey(key);
    }

    public String facebookId;
    public Boolean adminShopModerator;
    public Boolean statusDoneTutorial;

    public List<Long> shops;

    /**
     * Sets index on UserCard entries only, in list order, and skips other method types. For [card,
     * vipps, card] the two cards get 0 and 1.
     */
    public static void prioritizeCards(List<? extends UserPaymentMethod> allMethods) {
        int prio = 0;
        for(UserPaymentMethod me : allMethods) {
            if(me instanceof UserCard) {
                ((UserCard)me).index = prio;
                prio++;
            }
        }
    }
}
