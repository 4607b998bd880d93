package ir.tapsell.sdk.models;

/**
 * Stand-in for the Tapsell SDK's cache types: an ad downloaded before it is shown.
 */
public enum CacheTypeEnum {
    CACHED
}
