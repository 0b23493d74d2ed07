/*
 * Stand-in for com.google.android.libraries.places.api.model.AddressComponents (Places SDK; the
 * served 6.x lacks the called API).
 */
package com.google.android.libraries.places.api.model;

import java.util.List;

public final class AddressComponents {
    private final List<AddressComponent> components;

    public AddressComponents(List<AddressComponent> components) {
        this.components = components;
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
