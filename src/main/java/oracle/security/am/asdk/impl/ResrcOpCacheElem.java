/*
 * Holds the result of one resource lookup as built by ResourceCacheHandlerImpl.missHandler: the
 * status filled in by the protection check, the retainer info already parsed before construction,
 * and the operation that was sent; the RA name list stays null until setRANames is called.
 */
package oracle.security.am.asdk.impl;

import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObWebResrcOp;
import oracle.security.am.common.nap.util.ObKeyValMap;
import oracle.security.am.common.nap.util.ValList;

/**
 * Cached result of a resource operation lookup.
 */
public class ResrcOpCacheElem 
{
	private ObAAAStatus m_opstat;
	/**
	 * Its sd and wror values are what flushElement compares against a sync event to decide whether
	 * this entry is dropped.
	 */
	private ObKeyValMap m_retainerInfo;
	private ObWebResrcOp m_resrcOp;
    private ValList m_raNames;

	public ResrcOpCacheElem(ObAAAStatus opstat, ObKeyValMap retainerInfo,
                            ObWebResrcOp resrcOp)
	{
		m_opstat   = opstat;
		m_retainerInfo = retainerInfo;
		m_resrcOp = resrcOp;
		// Not populated here; set through setRANames.
		m_raNames = null; 
    }

	public ObAAAStatus getOpStatus() 
	{
		return m_opstat;
	}

	public ObKeyValMap getRetainerInfo() 
	{
		return m_retainerInfo;
	}

	public ObWebResrcOp getResrcOp() 
	{
		return m_resrcOp;
	}

    public ValList getRANames() 
    {
        return m_raNames;
    }

    public void setRANames(ValList raNames) 
    {
        m_raNames=raNames;
    }

}
