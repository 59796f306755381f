/*
 * Checks ResourceCacheHandlerImpl.flushElement, which decides from a sync record whether a cached
 * resource result is dropped. The cached element carries its domain and rule as sd and wror items.
 */
package oracle.security.am.asdk.impl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObSyncInfo;
import oracle.security.am.common.nap.obauthservicelib.ObWebResrcOp;
import oracle.security.am.common.nap.util.ObKeyValMap;

class ResourceCacheHandlerImplTest {

    /**
     * Builds an ObSyncInfo from a key=value record string.
     */
    private static ObSyncInfo sync(String record) {
        ObSyncInfo info = new ObSyncInfo();
        info.setInstance(new ObKeyValMap(record));
        return info;
    }

    /** A policy change flushes the cached results of its own policy domain and rule only. */
    @Test
    void syncEventFlushesTheEntriesOfItsPolicyDomainAndRule() {
        ResourceCacheHandlerImpl handler = new ResourceCacheHandlerImpl("/docs", "http", "GET",
            null, null, null, Logger.getLogger("ResourceCacheHandlerImplTest"));
        ResrcOpCacheElem cached = new ResrcOpCacheElem(new ObAAAStatus(),
            new ObKeyValMap("sd=domain1 wror=rule1"), new ObWebResrcOp());
        // A SYNC_SD record matches on ci alone. A SYNC_WROR_AUTHENT_POLICY record must match on
        // both sd and wr, so a different rule in the same domain keeps the entry.
        assertTrue(handler.flushElement(cached, sync("ty=SYNC_SD ci=domain1")));
        assertFalse(handler.flushElement(cached, sync("ty=SYNC_SD ci=domain2")));
        assertTrue(handler.flushElement(cached, sync("ty=SYNC_WROR_AUTHENT_POLICY sd=domain1 wr=rule1")));
        assertFalse(handler.flushElement(cached, sync("ty=SYNC_WROR_AUTHENT_POLICY sd=domain1 wr=rule2")));
    }
}
