/*
 * Native extension entry point: every context type gets a new CommonFREContext, and initialize and
 * dispose do nothing.
 */
package ane.api.common;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class CommonExtension implements FREExtension {

    @Override
    public FREContext createContext(String contextType) {
        return new CommonFREContext();
    }

    @Override
    public void dispose() {

    }

    @Override
    public void initialize() {

    }

}
