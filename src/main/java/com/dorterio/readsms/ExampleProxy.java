/*
 * Supplies a view proxy that apps can create from the module, backed by a plain composite layout.
 * createView builds an ExampleView, whose constructor reads the proxy's layout property to choose
 * the arrangement, and marks the view to fill its parent in both directions. The remaining members
 * only log or return fixed text.
 */
package com.dorterio.readsms;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule=AutoreadsmsandroidModule.class)
public class ExampleProxy extends TiViewProxy {
	// Standard Debugging variables
    private static final String LCAT = "ExampleProxy";
    private static final boolean DBG = TiConfig.LOGD;
    
    
    private class ExampleView extends TiUIView {
    	public ExampleView(TiViewProxy proxy) {
    		super(proxy);
    		
    		TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
    		
    		// "horizontal" or "vertical" selects that arrangement; any other value, such as
    		// "composite", or no layout property at all leaves DEFAULT.
    		if (proxy.hasProperty("layout")) {
    			String layout = TiConvert.toString(proxy.getProperty("layout")); 
    			if (layout.equals("horizontal")) {
    				arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
    			} else if (layout.equals("vertical")) {
    				arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
    			}
    		}

    		// The composite layout becomes the native view, so children are placed by the chosen
    		// arrangement.
    		setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
    	}
    	
    	@Override
    	public void processProperties(KrollDict d)
    	{
    		super.processProperties(d);
    	}
    }
			
	
	
    // Constructor
	public ExampleProxy() {
        super();
    }
	
    
	// The createView method is inherited to work with the TiUIView architecture.
    // This creates an instance of TiUIView on the proxy (ExampleProxy) and creates the actual widget
    @Override
    public TiUIView createView(Activity activity)
    {
        TiUIView view = new ExampleView(this);
        // Both flags mark the view to fill its parent's height and width.
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;
        return view;
    }
    
    @Override
    public void handleCreationDict(KrollDict dict) {
    	super.handleCreationDict(dict);
    	
    	if (dict.containsKey("message")) {
    		Log.d(LCAT, "example created with message: " + dict.get("message"));
    	}
    }
    
    // Methods
    @Kroll.method
    public void printMessage(String message) {
    	Log.d(LCAT, "printing message: " + message);
    }
    
    // Properties
    @Kroll.setProperty @Kroll.method
    public void setMessage(String msg) {
    	// The value is only logged; getMessage always returns the same fixed text whatever was
    	// set.
    	Log.d(LCAT, "Tried setting module message to: " + msg);
    }
    
    @Kroll.getProperty @Kroll.method
    public String getMessage() {
    	return "Hello World from my module";
    }
}
