/*
 * Jackson model of a tariff. It holds id and type, a duration, an integer price with description,
 * currency, symbol and a preformatted price, and an affordability flag. It also carries the linked
 * hint and campaign ids, a source type and a recommendation order.
 */
package appdata.android.lib.service.go.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonTariff {
	@JsonProperty("id")
	public String id;
	
	@JsonProperty("type")
	public int type;
	
	@JsonProperty("duration")
	public int durationSecs;
	
	@JsonProperty("price")
	public int price;
	
	@JsonProperty("description")
	public String description;
	
	@JsonProperty("currency")
	public String currency;
	
	@JsonProperty("currency_symbol")
	public String currencySymbol;
	
	@JsonProperty("formatted_price")
	public String formattedPrice;
	
	@JsonProperty("affordable")
	public boolean affordable;
	
	@JsonProperty("hint_id")
	public String hintId;

    @JsonProperty("source_type")
    public String sourceType;

    @JsonProperty("campaign_id")
    public String campaignId;

    @JsonProperty("recommendation_order")
    public int recommendationOrder;
}
