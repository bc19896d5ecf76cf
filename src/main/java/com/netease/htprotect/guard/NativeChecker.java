/*
 * Implements a check and prepare interface by asking the library loader to load a native library
 * whose name comes from xorDecode. Both methods swallow link errors, so a failed load never
 * reaches the caller.
 */
package com.netease.htprotect.guard;

import android.content.Context;

import com.netease.htprotect.guard.library.LibraryLoader;

public final class NativeChecker implements NativeCheck 
{
	private final static String xorEncode = "";
	/**
	 * XORs each char of str with the key char at index i modulo the key length. Running it twice
	 * with the same key restores the input, and a non-empty str needs a non-empty key.
	 */
	private static String xorDecode(String str, String s){
		char[] ss = s.toCharArray();

		StringBuffer result = new StringBuffer();
		for(int i = 0 ; i < str.length() ; i++){
			result.append((char) (str.charAt(i) ^ ss[i % ss.length] ));
		}
		return  result.toString();
	}

@Override
    public final int check(Context context) 
    {
		if(context == null)
			return 0;
		
		try{
			LibraryLoader.load(context, xorDecode(xorEncode, ""), null, null);
		}
		catch(UnsatisfiedLinkError e){
		}
        // Returns 1 whenever the context is non-null, whether or not the load succeeded.
        return 1;

    }

    @Override
    public final void prepare(Context context) 
    {
    	try{
			LibraryLoader.load(context, xorDecode(xorEncode, ""), null, null);
		}
		catch(UnsatisfiedLinkError e){
		}
    }
}
