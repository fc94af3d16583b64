/*
 * Reports whether a string parses as a Java int, swallowing any exception.
 */
package me.TorleNix;

public class ParseHelper {
	public static boolean TryParse(String number){
		boolean Converted = true;
		try{
			Integer.parseInt(number);
		}
		catch(Exception e){
			Converted = false;
		}
		return Converted;
	}
}
