/*
 * Reads and writes small text files in a folder under the external storage root. createFile
 * appends lines to Zalbenix.txt, and readFile returns its last line. writeTransFile replaces the
 * content of ZalbenixTrans.txt, and readTransFile reads it back. syncFile appends to TestSync.txt,
 * and saveLog appends to a file named by the caller. Lombok's @SneakyThrows lets IOException leave
 * each method without a throws clause, so callers receive it as an unchecked exception.
 */
package com.mideren.zalbenix.cardservice.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

import lombok.SneakyThrows;

/**
 * 폴더 및 파일 관련 util
 */

public class FileUtil {
	
	/**
	 * Used only by saveLog. The other methods hard-code "/ZalbenixHce/", which differs in letter
	 * case, so on a case-sensitive file system the two names are separate directories.
	 */
	public static String fileDirPath = "/ZalbenixHCE/";
	
	/**
	 * 외부 저장소의 로그 파일에 한 줄을 덧붙인다.
	 * @param fileName
	 * @param text
	 * @return 파일 경로
	 */
	@SneakyThrows
	public static String saveLog(String fileName, String text){
		BufferedWriter bw = null;
		String keyFileName = "";
		
		File file = null;
		File sdCard = Environment.getExternalStorageDirectory();
		keyFileName = fileName + ".txt";
		File dir = new File( sdCard + fileDirPath );
		
		// make dir
		if ( !dir.exists () ) dir.mkdirs(); // make a directory
		
		// create file
		file = new File ( dir, keyFileName );
		// The results of mkdirs and createNewFile are ignored. The exists() check below skips
		// writing if creation failed, but the path is still returned.
		if ( !file.exists () ) file.createNewFile();
		
		if ( file.exists() ) {
			try {
				// Opens in append mode with explicit UTF-8, so each call adds one line after the
				// existing content.
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file,true), "UTF-8"));
				bw.append(text);
				bw.newLine();
				bw.flush();
			} catch (IOException e) {
				// Write errors are printed and swallowed, while IOException from createNewFile or
				// close still propagates through @SneakyThrows.
				e.printStackTrace();
			} finally {
				if (bw != null) bw.close();
			}
		}
		return file.getPath();
	} 
	
	@SneakyThrows
	public static void createFile(String text) {
		
		BufferedWriter bw = null;
		String keyFileName = "";
		
		File file = null;
		File sdCard = Environment.getExternalStorageDirectory();
		keyFileName = "Zalbenix.txt";
		File dir = new File( sdCard + "/ZalbenixHce/" );
		
		// make dir
		if ( !dir.exists () ) dir.mkdirs(); // make a directory
		
		// create file
		file = new File ( dir, keyFileName );
		if ( !file.exists () ) file.createNewFile();
		
		if ( file.exists() ) {
			// Appends through FileWriter, which uses the platform default charset, one line per
			// call. readFile later returns only the most recent line.
			bw = new BufferedWriter(new FileWriter(file, true));
			try {
				bw.append(text);
				bw.newLine();
				bw.flush();
			} finally {
				bw.close();
			}
		}
	}
	
	@SneakyThrows
	public static String readFile() {
		
		BufferedReader bw = null;
		String keyFileName = "";
		String text = "";
		
		File file = null;
		File sdCard = Environment.getExternalStorageDirectory();
		keyFileName = "Zalbenix.txt";
		// Even this read path creates the directory as a side effect.
		File dir = new File( sdCard + "/ZalbenixHce/" );
		
		// make dir
		if ( !dir.exists () ) dir.mkdirs(); // make a directory
		
		file = new File ( dir, keyFileName );

		// A missing file yields the fixed "00000000", while an existing empty file yields ""
		// because text starts empty.
		if ( file.exists() ) {
			bw = new BufferedReader(new FileReader(file));
			String result;
			// 마지막 줄만 남긴다
			while( (result = bw.readLine())!=null ) 
			{
				text = result;
			}
			bw.close();
			return text;
		} 
		else 
		{
			return "00000000";
		}
	}
	
	@SneakyThrows
	public static void syncFile(String text) {
		
		BufferedWriter bw = null;
		String keyFileName = "";
		
		File file = null;
		File sdCard = Environment.getExternalStorageDirectory();
		// Same append logic as createFile, but written to TestSync.txt.
		keyFileName = "TestSync.txt";
		File dir = new File( sdCard + "/ZalbenixHce/" );
		
		// make dir
		if ( !dir.exists () ) dir.mkdirs(); // make a directory
		
		// create file
		file = new File ( dir, keyFileName );
		if ( !file.exists () ) file.createNewFile();
		
		if ( file.exists() ) {
			bw = new BufferedWriter(new FileWriter(file, true));
			try {
				bw.append(text);
				bw.newLine();
				bw.flush();
			} finally {
				bw.close();
			}
		}
	}
	
	@SneakyThrows
	public static void writeTransFile(String text) {
		
		BufferedWriter bw = null;
		String keyFileName = "";
		
		File file = null;
		File sdCard = Environment.getExternalStorageDirectory();
		keyFileName = "ZalbenixTrans.txt";
		File dir = new File( sdCard + "/ZalbenixHce/" );
		
		// make dir
		if ( !dir.exists () ) dir.mkdirs(); // make a directory
		
		// create file
		file = new File ( dir, keyFileName );
		if ( !file.exists () ) file.createNewFile();
		
		if ( file.exists() ) {
			// 파일에 저장
			bw = new BufferedWriter(new FileWriter(file, false));
			try {
				bw.append(text);
				bw.flush();
			} finally {
				bw.close();
			}
		}
	}
	
	@SneakyThrows
	public static String readTransFile() {
		
		BufferedReader bw = null;
		String keyFileName = "";
		String text = "";
		
		File file = null;
		File sdCard = Environment.getExternalStorageDirectory();
		keyFileName = "ZalbenixTrans.txt";
		File dir = new File( sdCard + "/ZalbenixHce/" );
		
		// make dir
		if ( !dir.exists () ) dir.mkdirs(); // make a directory
		
		file = new File ( dir, keyFileName );

		if ( file.exists() ) {
			bw = new BufferedReader(new FileReader(file));
			String result;
			// 마지막 줄만 남긴다
			while( (result = bw.readLine())!=null ) 
			{
				text = result;
			}
			bw.close();
		}
		
		// Returns "" when the file is missing. Since writeTransFile adds no newline, the last line
		// read equals the whole text only if that text has no line breaks.
		return text;
	}

}
