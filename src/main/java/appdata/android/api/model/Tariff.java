/*
 * Describes one priced offer for an app, identified by id and hintId. Both constructors fill in a
 * display price when an empty one is given, building it from price divided by 100 and the currency
 * symbol. Sorting follows recommendationOrder, while equality and hash use only id and hintId. So
 * compareTo returning 0 does not mean two tariffs are equal. Besides the price fields, each tariff
 * carries a type, a source, a description, a duration and an affordability flag.
 */
package appdata.android.api.model;

public class Tariff implements Comparable<Tariff> {

    public enum SourceType {USER, CAMPAIGN}

    public enum Type {DURATION, BUCKET}

    public final String id;
    public final String hintId;
    private final Type type;
    private final SourceType sourceType;
    private final String description;
    private final int durationSecs;
    private final int price;
    private final int recommendationOrder;
    private final String currency;
    private final String currencySymbol;
    private final String formattedPrice;
    private boolean affordable;
    private String campaignId;
    private long tokenId;

    /**
     * Representation of a single tariff.
     */
    @Deprecated
    public Tariff(String id, String hintId, Type type, SourceType sourceType,
                  String description, int durationSecs, int price, int recommendationOrder,
                  String currency, String currencySymbol, String formattedPrice) {

        this.id = id;
        this.hintId = hintId;
        this.type = type;
        this.sourceType = sourceType;
        this.description = description;
        this.durationSecs = durationSecs;
        this.price = price;
        this.recommendationOrder = recommendationOrder;
        this.currency = currency;
        this.currencySymbol = currencySymbol;
        // makeFormattedPrice reads the currencySymbol and price fields, so they must be assigned
        // before this call; otherwise it would read a null symbol and a zero price.
        this.formattedPrice = makeFormattedPrice(formattedPrice);
        // This constructor has no affordability input, so every tariff it builds is affordable,
        // campaignId stays null and tokenId stays 0.
        this.affordable = true;
    }

    public Tariff(String id, String hintId, Type type, SourceType sourceType,
                  String description, int durationSecs, int price, int recommendationOrder,
                  String currency, String currencySymbol, String formattedPrice,
                  boolean affordable, String campaignId, long tokenId) {

        this.id = id;
        this.hintId = hintId;
        this.type = type;
        this.sourceType = sourceType;
        this.description = description;
        this.durationSecs = durationSecs;
        this.price = price;
        this.recommendationOrder = recommendationOrder;
        this.currency = currency;
        this.currencySymbol = currencySymbol;
        this.formattedPrice = makeFormattedPrice(formattedPrice);
        this.affordable = affordable;
        this.campaignId = campaignId;
        this.tokenId = tokenId;
    }

    private String makeFormattedPrice(String formattedPrice) {
        // Only an empty input is replaced; any other text is kept as given. For example, price
        // 1999 with symbol "€" gives "€19.99", and with an empty symbol gives "$19.99". %.2f
        // follows the default locale, so the decimal separator may differ.
        if (formattedPrice.equals("")) {

            if (!currencySymbol.equals("")) {
                formattedPrice = String.format("%s%.2f", currencySymbol, (price/100.0));
            } else {
                formattedPrice = String.format("$%.2f", (price/100.0));
            }
        }
        return formattedPrice;
    }

    public int getDuration() {
        return durationSecs;
    }

    public int getPrice() {
        return price;
    }

    public Type getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public boolean isAffordable() {
        return affordable;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public long getTokenId() {
        return tokenId;
    }

    @Override
    public int compareTo(Tariff another) {
        // Sorts by ascending recommendationOrder: orders 1 and 3 give -1, so order 1 comes first.
        if (recommendationOrder < another.recommendationOrder) {
            return -1;
        } else if (recommendationOrder > another.recommendationOrder) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o != null && getClass() == o.getClass()) {
            Tariff tariff = (Tariff) o;
            // Both id and hintId must match, and the class must match exactly, not just a
            // subclass.
            if (id.equals(tariff.id)) {
                result = hintId.equals(tariff.hintId);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals uses, with the usual 31 multiplier, so equal tariffs
        // hash alike.
        int result = id.hashCode();
        result = 31 * result + hintId.hashCode();
        return result;
    }
}
