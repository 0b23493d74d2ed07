package se.belvato.models.shared;

/** Objects deserialized from a realtime database. */
public interface FirebaseRtdbObject {
    /**
     * Lets the caller set the id after the object is deserialized.
     */
    public void setStringId(String id);
}
