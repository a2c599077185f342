package com.zalvezo.diy;

import android.os.Environment;

import java.io.FileWriter;

public class saveSD {

public static boolean saveToSD(String CONTENT,String FILENAME ) 
	{
	// The directory must already exist, or the IOException is printed and false returned. An
	// existing file of the same name is overwritten.
	try (FileWriter fWriter = new FileWriter(Environment.getExternalStorageDirectory() + "/DIY/Kedvencek/"+FILENAME))
		
	{
				
				fWriter.write(CONTENT);
				System.out.println("SaveSDFile:"+ FILENAME +" | Tartalma: " + CONTENT );
				fWriter.flush();
				return true;
			}catch(Exception e){
			e.printStackTrace(); 
			return false;
			}
	}
}
