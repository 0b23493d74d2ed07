/*
 * Request body for a GNL capture action. createCaptureRequest fills the action constant and both
 * identifiers in one step.
 */
package se.belvato.models;

public class GnlRedemptionRequest {
    public static final String GNL_REQ_CAPTURE = "capture";

    public String action;
    public Long cardIdentifier;
    public Long oracleGnlToken;

    public static GnlRedemptionRequest createCaptureRequest(Long cardIdentifier, Long oracleGnlToken) {
        GnlRedemptionRequest req = new GnlRedemptionRequest();
        req.action = GNL_REQ_CAPTURE;
        req.cardIdentifier = cardIdentifier;
        req.oracleGnlToken = oracleGnlToken;
        return req;
    }
}
