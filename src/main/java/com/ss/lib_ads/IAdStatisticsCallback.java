/*
 * Declares the kinds of ad that the ads layer counts, and an immutable record of one ad's type,
 * eCPM, network firm id and placement id; the interface itself declares no methods.
 */
package com.ss.lib_ads;

/**
 * The ads layer's statistics types: what it reports of each ad shown or finished.
 */
public interface IAdStatisticsCallback {

    enum AdType {
        AD_SPLASH,
        AD_FULLVIDEO,
        AD_INTERACTION,
        AD_REWARD,
        AD_BANNER,
        AD_NATIVE
    }

    /**
     * All fields are final and set only by the constructor, so a record cannot change after it is
     * built.
     */
    class AdStatisInfo {
        private final AdType adType;
        private final double ecpm;
        /**
         * Numeric network id; ToponAdsFirmType.getAdsFirmType maps it to a network, or to OTHER
         * for an id it does not list.
         */
        private final int networkFirmId;
        private final String networkPlacementId;

        public AdStatisInfo(AdType adType, double ecpm, int networkFirmId, String networkPlacementId) {
            this.adType = adType;
            this.ecpm = ecpm;
            this.networkFirmId = networkFirmId;
            this.networkPlacementId = networkPlacementId;
        }

        public AdType getAdType() {
            return adType;
        }

        public double getEcpm() {
            return ecpm;
        }

        public int getNetworkFirmId() {
            return networkFirmId;
        }

        public String getNetworkPlacementId() {
            return networkPlacementId;
        }
    }
}
