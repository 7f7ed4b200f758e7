/*
 * Lets the Go library ask the Java app agent about the apps behind a uid, and answers with the
 * JSON bytes built by Converters.convertAppInfo.
 */
package biz.melvetia.libgoat;

import biz.melvetia.libnative.appscanner.AppScanner;

import com.fasterxml.jackson.databind.ObjectMapper;

import go.libgoatapi.Libgoatapi;

import java.io.IOException;

public class GoBridgeAppAgent implements Libgoatapi.AppAgent {

    private final AppAgent<AppScanner.AppInfo> appAgent;
    private final ObjectMapper json;

    public GoBridgeAppAgent(AppAgent<AppScanner.AppInfo> appAgent, ObjectMapper json) {
        this.appAgent = appAgent;
        this.json = json;
    }

    @Override
    public byte[] Resolve(int uid) {
        byte[] bytes;
        try {
            bytes = Converters.convertAppInfo(appAgent.resolve(uid), json);
        } catch (IOException e) {
            // A serialization failure answers with an empty array; other exceptions are not caught
            // here.
            bytes = new byte[0];
        }
        return bytes;
    }
}
