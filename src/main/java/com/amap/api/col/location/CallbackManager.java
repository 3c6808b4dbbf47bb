/*
 * Keeps a single shared, eagerly created registry of Listener objects, reached through
 * getInstance; methods that touch the list synchronize on that instance.
 */
package com.amap.api.col.location;

import java.util.ArrayList;

final class CallbackManager
{
	private static CallbackManager instance = new CallbackManager();
	private ArrayList<Listener> listeners = new ArrayList<Listener>();
	
	/**
	 * ArrayList.remove drops only the first equal entry, and a listener not in the list leaves it
	 * unchanged.
	 */
	public synchronized void removeListener(Listener listener) {
		listeners.remove(listener);
	}
	
	public synchronized void notifyListeners() {
		for(Listener listener : listeners) {
			
		}
	}

	public static CallbackManager getInstance() {
		return instance;
	}

	public interface Listener
	{

	}

}
