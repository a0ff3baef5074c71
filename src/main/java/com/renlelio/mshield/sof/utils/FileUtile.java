/*
 * Reads, writes and copies files under the app's private data directory. setCipherEquipmentId
 * writes a multi-line record to files/root/root/CipherEquipmentId, using the path that creatFile
 * prepares, and getCipherEquipmentId reads back only the first line of that same path. filecopy
 * mirrors the top level of the files directory into a separate app directory. It copies plain
 * files with copyFile and hands subdirectories to copyDirectiory, which recurses. getWriterReader
 * rewrites files/root/root.APP through readData and WriterReader, and url1 and url2 are static
 * fields that every filecopy call overwrites.
 */
package com.renlelio.mshield.sof.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtile {
	
	private static String cipherFileName = "CipherEquipmentId";
	private static String filesDirName = "files";
	private static String rootDirName1 = "root";
	private static String rootDirName2 = "root";
	
	static  String url1 = "";
	static  String url2 = "";
	
	/**
	 * Returns the file's lines, each followed by "\n", so non-empty content always ends in a
	 * newline. A directory or missing file gives "", and a read error partway through returns the
	 * lines gathered so far.
	 */
	public static String ReadTxtFile(String strFilePath)  
    {  
            String path = strFilePath;  
            String content = ""; //文件内容字符串  
               //打开文件  
            File file = new File(path);  
              //如果path是传递过来的参数，可以做一个非目录的判断  
            if (!file.isDirectory())  
            {  
                try {  
                    InputStream instream = new FileInputStream(file);   
                    InputStreamReader inputreader = new InputStreamReader(instream);  
                    BufferedReader buffreader = new BufferedReader(inputreader);  
                    String line = "";  
                     //分行读取  
                    while (( line = buffreader.readLine()) != null) {  
                        content += line + "\n";                                     
                    }                                 
                    instream.close();//关闭输入流  
                } catch (FileNotFoundException e)   
                {  
                } catch (IOException e)  
                {  
                }  
            }  
            return content;  
    }  
	
	/**
	 * Truncates the file, then writes exactly the first 641 bytes of bdata followed by the two
	 * fixed bytes, 643 bytes in all. With fewer than 641 input bytes the index exception is
	 * swallowed, and the file keeps the bytes written up to that point.
	 */
	public static void WriterReader(File file,byte[] bdata){
		OutputStream os = null;
		try {
				byte[] bytes = new byte[2];
				bytes[0] = 0x16;
				bytes[1] = 0x2D;
			
			os = new FileOutputStream(file,false);
			
			for(int i=0; i<641; i++){
				os.write(bdata[i]);
			}
			os.write(bytes[0]);
			os.write(bytes[1]);
			os.close();
			System.out.println("写入成功！");
		} catch (Exception e) {}
		finally {
			if(os != null){
				try { os.close(); } catch (IOException e) {}
			}
		}
		
			
	}
	
	//复制文件夹
	public static void copyDirectiory(String sourceDir, String targetDir) {
	       
	// listFiles returns null when sourceDir is not a directory, so the loop's NullPointerException
	// lands in this catch and is printed.
	try {
	  // 新建目标目录
	  (new File(targetDir)).mkdirs();
	  // 获取源文件夹当前下的文件或目录
	  File[] file = (new File(sourceDir)).listFiles();
	  
	  for (int i = 0; i < file.length; i++) {
	   if (file[i].isFile()) {
	    // 源文件
	    File sourceFile = file[i];
	    // 目标文件
	    File targetFile = new File(
	      new File(targetDir).getAbsolutePath()
	        + File.separator + file[i].getName());
	    copyFile(sourceFile, targetFile);
	   }
	   // Subdirectories recurse with "/" joins, so the whole tree below sourceDir is copied
	   // depth-first.
	   if (file[i].isDirectory()) {
	    // 准备复制的源文件夹
	    String dir1 = sourceDir + "/" + file[i].getName();
	    // 准备复制的目标文件夹
	    String dir2 = targetDir + "/" + file[i].getName();
	    copyDirectiory(dir1, dir2);
	   }
	  }
	 } catch (Exception e) {
	  e.printStackTrace();
	 }
	}
	
	//复制文件
	public static void copyFile(File sourceFile,File targetFile){
		
	        // 新建文件输入流并对它进行缓冲

		FileInputStream input = null;
		FileOutputStream output = null;
		try {
	            input = new FileInputStream(sourceFile);
	            BufferedInputStream inBuff=new BufferedInputStream(input);


	        // 新建文件输出流并对它进行缓冲
	        output = new FileOutputStream(targetFile);
	        BufferedOutputStream outBuff=new BufferedOutputStream(output);
	        
	        // 缓冲数组
	        byte[] b = new byte[1024 * 5];
	        int len;
	        // Copies in chunks of up to 5120 bytes, writing only len bytes so the final partial
	        // chunk adds no stale data.
	        while ((len =inBuff.read(b)) != -1) {
	            outBuff.write(b, 0, len);
	        }
	        // 刷新此缓冲的输出流
	        outBuff.flush();
	        
	        //关闭流
	        inBuff.close();
	        // The finally block closes both streams again, so they are released even when the copy
	        // throws midway.
	        outBuff.close();
	        output.close();
	        input.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        if (input != null) {
	            try { input.close(); } catch (IOException e) {}
	        }
	        if (output != null) {
	            try { output.close(); } catch (IOException e) {}
	        }
	    }
		
	    }


	/**
	 * Builds <parent of getFilesDir>/files/root/root/CipherEquipmentId one level at a time with
	 * mkdir, which needs each parent to exist already, hence the top-down order.
	 */
	private static File creatFile(Context ctx){

		String packagePath = ctx.getFilesDir().getParent();
		File appdir = new File(packagePath + "/" + filesDirName);
	    if(!appdir.isDirectory()){
	        boolean rtn = appdir.mkdir();
	        LogHelper.i("FileUtile","1FileUtile_creatFile_" + "目录不存在 ");	        
	    }
	    File rootdir1 = new File(appdir.getPath() + "/" + rootDirName1);
	    if(!rootdir1.isDirectory()){
	        boolean rtn1 = rootdir1.mkdir();
	        LogHelper.i("FileUtile","2FileUtile_creatFile_" + "目录不存在 ");	        
	    }
	    File rootdir2 = new File(rootdir1.getPath() + "/" + rootDirName2);
	    if(!rootdir2.isDirectory()){
	        boolean rtn2 = rootdir2.mkdir();
	        LogHelper.i("FileUtile","3FileUtile_creatFile_" + "目录不存在 ");	        
	    }
	    
		File file = new File(rootdir2.getPath() + "/" + cipherFileName);
		
		try {
				// A failed creation is only logged, and the File is returned anyway, so callers
				// must cope with a file that does not exist.
				if(!file.exists()){
					LogHelper.i("FileUtile","4FileUtile_creatFile_" + "文件不存在开始创建,结果： " + file.createNewFile());
				}
			} catch (Exception e) {
				LogHelper.e("FileUtile","5FileUtile_creatFile_" + "文件创建异常");
			}
		
		return file;
	}
	
	public static void filecopy(Context ctx){
		String packagePath = "";
		try {
			packagePath = ctx.getFilesDir().getParent();
			url1 = packagePath + "/" + filesDirName;
			// Appending to the File from getDir uses its path string, so the copies land in a
			// fileccit subdirectory of that directory.
			url2 = ctx.getDir("NPCccitlog", Context.MODE_PRIVATE) + "/fileccit";
			
			File bkf = new File(url2);
			bkf.mkdirs();
			File[] file = (new File(url1)).listFiles();
			for (int i = 0; i < file.length; i++) {
			   if (file[i].isFile()) {
			    // 源文件
			    File sourceFile = file[i];
			    // 目标文件
			    File targetFile = new File(
			      url2 + File.separator + file[i].getName());
			    copyFile(sourceFile, targetFile);
			   }
			   if (file[i].isDirectory()) {
			    // 准备复制的源文件夹
			    String dir1 = url1 + File.separator + file[i].getName();
			    // 准备复制的目标文件夹
			    String dir2 = url2 + File.separator + file[i].getName();
			    copyDirectiory(dir1, dir2);
			   }
			  }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Creation of root.APP fails silently if files/root is missing. After a 700-byte file is read
	 * and rewritten it holds 643 bytes, its first 641 plus the trailer, and later calls leave
	 * those 643 bytes the same.
	 */
	public static void getWriterReader(Context ctx){
		
		String packagePath = ctx.getFilesDir().getParent();
		File file = new File(packagePath + "/" + filesDirName +"/root/root.APP");
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (Exception ex) {
			}
		}
		try {
			WriterReader(file,readData(file));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Sizes the buffer with available(), which for a local file is its remaining length, and
	 * ignores how many bytes the single read actually filled.
	 */
	public static byte[] readData(File file){  
        
        FileInputStream in = null;
        byte[] byteVal = null;
        String valStr = null;
        try {
                in = new FileInputStream(file);  
                byte[] temp = new byte[in.available()];  
                int length = in.read(temp);  
                byteVal = temp;
        }catch (Exception e) {  
              
                // A null result reaches WriterReader in getWriterReader, whose write loop then
                // throws inside its own catch.
                return null; 
        }
        try {
                valStr = new String(byteVal);  
                in.close(); 
        }catch (Exception e) {  
        }
        return byteVal;
	}
     
    /**
     * readLine strips the "\r\n", so getCipherEquipmentId returns strId unchanged as long as strId
     * has no line breaks. For example, "A1" is written as "A1\r\n" followed by the build-time,
     * Android ID and serial lines.
     */
    public static void setCipherEquipmentId(Context ctx, String strId){
    	strId = strId + "\r\n";
        String str7 = new SystemInfoUtil(ctx).getANDROIDID();
        String str8 = new SystemInfoUtil(ctx).getSERIAL();
        String str9 = new SystemInfoUtil(ctx).getBUILDTIME();
        String str10 = "\r\n";
        str9 = str9+ str10;
        
        // ID, build time, Android ID and serial, one per line
        String stringbid = strId + str9 + str7 + "\r\n" + str8;
        
		try {
			File file = creatFile(ctx);
			LogHelper.i("FileUtile","1FileUtile_setCipherEquipmentId_" + "文件路径+： " + file.getPath());
			
			// Repeats the creation with mkdirs in case creatFile could not make the file.
			if(!file.exists()){
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			// Encodes with the platform default charset, and FileOutputStream has already
			// truncated any earlier record.
			fos.write(stringbid.getBytes());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			LogHelper.e("TestFile", "2FileUtile_setCipherEquipmentId_Error on write File:" + e);
		}
	}
    
    
    
	
	//返回注册码
    public static String getCipherEquipmentId(Context ctx){
    	// The path must match the one creatFile builds. A missing or empty file makes this return
    	// the fixed fallback string, and FileNotFoundException is caught as an IOException.
    	try {
    			String packagePath = ctx.getFilesDir().getParent();
    			packagePath = packagePath + "/" + filesDirName + "/" + rootDirName1 + "/" + rootDirName2 + "/" + cipherFileName;
    			File file = new File(packagePath);
    			LogHelper.i("FileUtile","1FileUtile_getCipherEquipmentId_" + "文件路径+： " + file.getPath());
    			BufferedReader reader = new BufferedReader(new FileReader(file));    			    			
    			
    			String tempString = reader.readLine();    			
    			
    			reader.close();
    			if(tempString == null){
    				tempString = "fffffffff";
    			}
    			return tempString;
			
		} catch (IOException e) {
				return "fffffffff";
			}
    	
    }
}
