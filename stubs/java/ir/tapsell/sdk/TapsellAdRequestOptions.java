package ir.tapsell.sdk;

import ir.tapsell.sdk.models.CacheTypeEnum;

/**
 * Stand-in for the Tapsell SDK's request options: how a requested ad is to be cached.
 */
public class TapsellAdRequestOptions {

    public static final CacheTypeEnum CACHE_TYPE_CACHED = CacheTypeEnum.CACHED;

    private final CacheTypeEnum cacheType;

    public TapsellAdRequestOptions(CacheTypeEnum cacheType) {
        this.cacheType = cacheType;
    }
}
