package com.sap.sxe.db.util.engine;

/**
 * This abstract class implements exactly one central mechanism for all concrete
 * implementation of <code>IEngine</code>: The automatic clean up of engine
 * instances due to a reference counter.
 *
 */
public abstract class AbstractEngine
    implements IEngine 
{
	
	// ==================================
	// Members
	// ==================================
	
    private int _referenceCounter;	

    
    // ==================================
    // Construction
    // ==================================
	
    protected AbstractEngine ()
    {
    	// A new engine starts with one reference, so the creator owns it and must call exit()
    	// once.
    	incrementReferenceCounter();
    }

    
    // ==================================
    // Public and Protected Methods
    // ==================================
	
	public final synchronized void exit()
	{
        // Cleanup runs only for the last holder and before the counter drops, so exitEngine()
        // still sees an initialized engine.
        if (_referenceCounter == 1)
            exitEngine();
		_decrementReferenceCounter();
	}

		
	/**
	 * Returns <code>true</code>, if the engine is within a valid state, <code>false</code>
	 * otherwise.
	 */
	protected boolean isEngineInitialized()
	{
		// Once exit() has taken the count to zero the engine stays unusable, and the factory
		// builds a new one instead.
		return (_referenceCounter > 0);
	}


    /**
     * Has to be implemented by the real engine. It should perform the 
     * actual clean up.
     */
    protected abstract void exitEngine();


    // ====================================================================
	// Reference Counting
	// ====================================================================
	
    
    /**
     * Increments the reference count, internal use only!
     */
	protected final synchronized void incrementReferenceCounter()
	{
		++_referenceCounter;
	}

    
	/**
	 * Decrements the reference count, internal use only!
	 */
	private void _decrementReferenceCounter()
	{
		// Extra exit() calls after the count reaches zero leave it at zero instead of going
		// negative.
		if(_referenceCounter>0)
		{
			--_referenceCounter;
		}
	}
}
