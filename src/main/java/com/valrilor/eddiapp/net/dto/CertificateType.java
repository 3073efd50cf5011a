package com.valrilor.eddiapp.net.dto;

/**
 * Certificate kinds, each with a lowercase key and a server GUID; fromGuid maps a GUID back to its
 * kind.
 */
public enum CertificateType {

    Verification("cellular", "1534191a-551f-4bd8-a9fe-b3e75d5c6f66"),
    Social("participation", "ed17d30e-d10c-47b9-b884-6b2dec90c812"),
    Identity("identity", "eed3f1bc-9f6e-4c94-8fca-8a9577188b9d"),
    Citizen("eddi_verified", "72e6d972-1e34-4424-8bf0-339dd8981ee4"),
    Entrepreneur("community", "341019b6-1f40-4665-b8ea-8044bce731d8");

    private String guid;
    public String key;

    CertificateType(String key, String guid) {
        this.key = key;
        this.guid = guid;
    }

    /**
     * Scans the values in order and returns the first whose GUID equals the argument; an unknown
     * or null GUID yields Verification rather than null.
     */
    public static CertificateType fromGuid(String guid) {
        CertificateType type = Verification;
        CertificateType[] types = CertificateType.values();

        for (int i=0; i < types.length; ++i) {
            if (types[i].guid.equals(guid)) {
                type = types[i];
                break;
            }
        }

        return type;
    }
}
