/*
 * Adapts an SmsAgent to the Go binding's SMSAgent by passing the msisdn straight through and
 * returning its result.
 */
package biz.melvetia.libgoat;

import go.libgoatapi.Libgoatapi;

public class GoBridgeSmsAgent implements Libgoatapi.SMSAgent {

    private final SmsAgent smsAgent;

    public GoBridgeSmsAgent(SmsAgent smsAgent) {
        this.smsAgent = smsAgent;
    }

    @Override
    public boolean SendPersonalize(String msisdn) {
        return smsAgent.sendPersonalize(msisdn);
    }
}
