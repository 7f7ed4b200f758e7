package appdata.android.api;

/**
 * HALT and HALT_VPN are handled identically by the lifecycle calls in AppDataApi.
 */
public enum AppDataState {
    HALT,       // Halted.
    HALT_VPN,   // Halted, VPN related.
    OFF,        // SDK is not initialized yet.
    DORMANT,    // SDK is on, but deactivated via public SDK API.
    ACTIVE,     // SDK is activated.
}
