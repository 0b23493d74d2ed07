package se.belvato.services.core;

/*
Jackson views used to differentiate models going between the server and the local device.

* NetworkView is used for values exchanged with the server.
* LocalView is used for values stored locally.
*/
public class Views {
    /**
     * Fields tagged with this view are written by objectWriterLocal.
     */
    public interface LocalView {
        // View marker interface
    }
    /**
     * Fields tagged with this view are written by objectWriterNetwork.
     */
    public interface NetworkView {
        // View marker interface
    }
}
