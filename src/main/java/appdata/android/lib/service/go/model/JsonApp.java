/*
 * Jackson-bound app record that pairs a JsonHint with expiry time, active, granted, soon-expiring
 * and purchased flags, and the transaction's tariff, state and uuid strings.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonApp {
	@JsonProperty("hint")
	public JsonHint hint;
	
	@JsonProperty("expires_at")
	public long expiresAt;
	
	@JsonProperty("active")
	public boolean active;
    
    @JsonProperty("granted")
    public boolean granted;
    
    @JsonProperty("soon_expiring")
    public boolean soonExpiring;
    
    @JsonProperty("purchased")
    public boolean purchased;
    
    @JsonProperty("tariff")
    public String transactionTariff;
    
    @JsonProperty("t_state")
    public String transactionState;
    
    @JsonProperty("t_uuid")
    public String transactionUuid;
}
