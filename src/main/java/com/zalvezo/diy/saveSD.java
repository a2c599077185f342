package com.zalvezo.diy;

import android.os.Environment;

import java.io.FileWriter;

public class saveSD {

public static void saveToSD(String CONTENT,String FILENAME ) 
	{
	try
		
	{
				
				// The directory must already exist, or the IOException is only printed. An
				// existing file of the same name is overwritten.
				FileWriter fWriter = new FileWriter(Environment.getExternalStorageDirectory() + "/DIY/Kedvencek/"+FILENAME);
				fWriter.write(CONTENT);
				System.out.println("SaveSDFile:"+ FILENAME +" | Tartalma: " + CONTENT );
				fWriter.flush();
				fWriter.close();
			}catch(Exception e){
			e.printStackTrace(); 
			}
	}
}
