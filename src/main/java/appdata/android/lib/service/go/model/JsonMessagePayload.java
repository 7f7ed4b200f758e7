/*
 * Marker interface for JsonMessage payload classes; JsonCampaign implements it.
 */
package appdata.android.lib.service.go.model;

public interface JsonMessagePayload {
}
