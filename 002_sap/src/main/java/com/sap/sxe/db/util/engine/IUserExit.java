package com.sap.sxe.db.util.engine;

/**
 * User exit for engine implementations. Can be used to
 * enhance common engine functions.
 *
 */
public interface IUserExit {
    
    /**
     * Initializes the user exit.
     * 
     * @param engineUserExit This the user exit information for 
     *    the engine which owns this specific user exit
     */
    void init(IEngineUserExit engineUserExit);
}
