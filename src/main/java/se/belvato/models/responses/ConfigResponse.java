/*
 * Holds three version numbers, latest, recommended and minimum, as boxed longs.
 */
package se.belvato.models.responses;

public class ConfigResponse {
    public Long latestVersion;
    public Long recommendedVersion;
    public Long minVersion;
}
