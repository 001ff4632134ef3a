/*
 * Maps device model names to screen sizes read from the classpath resource /devs.csv, then turns a
 * device string into a layout object. The constructor fills the map once. getModel matches by
 * substring, then reflectively instantiates melrito.game.constants.Screen plus the stored size, or
 * returns null.
 */
package melrito.game.constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import cydaro.artpoker_demo.IConstantModel;

public class DeviceMap {
	
	private Map<String, String> models = new HashMap<String, String>();

	public DeviceMap(){
		InputStream devfile = this.getClass().getResourceAsStream("/devs.csv");
		StringBuffer sb = new StringBuffer();
		try{
			int c = devfile.read();
			while (c != -1){
				// A CR ends a record and the byte after it is skipped. A size of exactly 240x320
				// is stored as 320x240.
				if (c ==13){
					devfile.read();
					String value = sb.toString().toLowerCase();
					String screensize = value.substring(value.indexOf(';') + 1);
					if (screensize.equals("240x320")) {
						value = value.substring(0, value.indexOf(';')).concat(";320x240");
					}
					
					models.put(value.substring(0,value.indexOf(';')), value.substring(value.indexOf(';')+1, value.length()));
					sb = new StringBuffer();
				}else{
					sb.append((char)c);
				}
				c = devfile.read();
			}
			// The unterminated last line is kept only if it contains a ';', and it skips the
			// 240x320 rewrite.
			String value = sb.toString().toLowerCase();
			if (value.indexOf(';') != -1){
				models.put(value.substring(0,value.indexOf(';')), value.substring(value.indexOf(';')+1, value.length()));
			}
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
	 
	public IConstantModel getModel(String x){
		 for (String model : models.keySet()){
			 // The first key found inside x, ignoring case, wins. HashMap order decides among
			 // several matches.
			 if (x.toLowerCase().indexOf(model.toLowerCase()) !=-1){
				 IConstantModel returnval = null;
				 try {
					final String string = models.get(model);
					final String path = "melrito.game.constants.Screen"+string;
					final Class<?> forName = Class.forName(path);
					returnval = (IConstantModel) forName.newInstance();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				 return returnval;
			 }
		 }
		 return null;
	 }
}
