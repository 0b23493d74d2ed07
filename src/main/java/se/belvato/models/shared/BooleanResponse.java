/*
 * Wraps one boxed Boolean, which can be null as well as true or false.
 */
package se.belvato.models.shared;

public class BooleanResponse {
    public Boolean response;
}
