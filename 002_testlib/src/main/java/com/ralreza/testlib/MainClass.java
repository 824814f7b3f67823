package com.ralreza.testlib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Fetches a JSON array over HTTP GET and parses it into DataFromWeb items, all inside the
 * constructor, so building an instance blocks until the request and parsing finish.
 */
public class MainClass {

	private static final String TAG_CREATED="created";
	private static final String TAG_TYPE="type";
	private static final String TAG_IMG="img";
	private static final String TAG_URL="url";
	private static final String TAG_DATA="data";
	private static final String TAG_TEXT="text";
	private static final String TAG_USER="user";
	private static final String TAG_NAME="name";
	private static final String TAG_COUNTRY="country";
	

	
	
	private static String mURL="http://api.example/questions";
	private ArrayList<DataFromWeb> mDataList;
	private boolean mIsParsedData=false;
	
	/************************************
	 * 생성자 
	 * 생성자에서 데이터를 얻어와서 파싱진행
	 *********************************/
	public MainClass()
	{
		// A failed request yields an empty string, which parsingResponse treats as "no data", so
		// the constructor itself never throws a checked exception for network errors.
		parsingResponse(sendGet(mURL));
	}	
	
	/***********************************
	 * http GET 함수
	 * @param url : GET으로 전달할 URL
	 * @return : 응답 결과  (Json)
	 *********************************/
	private String sendGet(String url) {		
		String res="";
		
		try{			
			URL obj=new URL(url);
			HttpURLConnection conn=(HttpURLConnection)obj.openConnection();
			
			conn.setRequestMethod("GET");
			
			try(BufferedReader in=new BufferedReader(new InputStreamReader(conn.getInputStream())))
			{
				String inputLine="";
				
				while((inputLine=in.readLine())!=null )
				{
					// readLine strips line terminators, so a multi-line body is joined with no
					// separators, which JSON does not need between its tokens.
					res+=inputLine;
				}
			}finally
			{
				conn.disconnect();
			}
			
		}catch(MalformedURLException ex)
		{
			System.out.println("MalformedURLException : "+ex.getMessage());		
		}catch(IOException ex)
		{
			System.out.println("IOException : "+ex.getMessage());
		}
		
		return res;
	}
	
	/**************************************************************
	 * Json parsing
	 * @param response : 파싱대상 Json Response
	 **************************************************************/
	private void parsingResponse(String response)
	{		
		mDataList=new ArrayList<DataFromWeb>();
		
		
		// An empty body still marks parsing as done, and leaves an empty list so getOneData
		// returns null instead of failing.
		if(response.equals(""))	//no data
		{
			System.out.println("No Data");
			mIsParsedData=true;
			return;
		}		
		
		JSONParser parser=new JSONParser();		
		JSONArray array;	// 얻어온 Json 결과를  Array형태로
		JSONObject realObj;
		JSONObject nestedObj;
		JSONObject nestedUserObj;
		
		try{
			Object obj=parser.parse(response);	//데이터 파싱
			
			array=(JSONArray)obj;
			
			for(int i=0;i<array.size();i++)
			{					
				realObj=(JSONObject)array.get(i);
				DataFromWeb data=new DataFromWeb();
				
				if(realObj.containsKey(TAG_CREATED))
				{
					String strCreated=realObj.get(TAG_CREATED).toString();
					// The created value goes through toString and parseInt, so a number beyond int
					// range or a non-integer text throws NumberFormatException, which is not
					// caught here.
					data.setCreated(Integer.parseInt(strCreated));
				}
				if(realObj.containsKey(TAG_TYPE))
				{					
					data.setType(realObj.get(TAG_TYPE).toString());
				}
				if(realObj.containsKey(TAG_DATA))
				{					
					nestedObj=(JSONObject)realObj.get(TAG_DATA);
					
					// The type is read first and picks url or text; without a type the default
					// "img" picks the url.
					if(data.getType().equalsIgnoreCase(TAG_IMG))	//타입에 따라서 데이터 분리
					{
						if(nestedObj.containsKey(TAG_URL))
						{
							data.setDetailData(nestedObj.get(TAG_URL).toString());
						}						
					}
					else if(data.getType().equalsIgnoreCase(TAG_TEXT))
					{
						if(nestedObj.containsKey(TAG_TEXT))
						{
							data.setDetailData(nestedObj.get(TAG_TEXT).toString());
						}
					}
				}			
				if(realObj.containsKey(TAG_USER))
				{
					nestedUserObj=(JSONObject)realObj.get(TAG_USER);
					
					if(nestedUserObj.containsKey(TAG_NAME))
					{
						data.setUserName(nestedUserObj.get(TAG_NAME).toString());
					}
					if(nestedUserObj.containsKey(TAG_COUNTRY))
					{
						data.setUserCountry(nestedUserObj.get(TAG_COUNTRY).toString());
					}
				}
				mDataList.add(data);
			}		
			
		}catch(ParseException pe)
		{
			System.out.println("ParseException in the position "+pe.getPosition());
			System.out.println(pe.getMessage());
		}finally
		{
			// The flag is set even after a ParseException, so true means "attempt finished", not
			// "data valid"; items added before the error stay in the list.
			mIsParsedData=true;
		}
	}	
	
	
	/***************************************************************
	 * 파싱된 데이터 중 한개 반환
	 *************************************************************/
	public DataFromWeb getOneData()
	{
		if(mDataList.isEmpty())	//데이터가 없으면 null 반환
			return null;
		
		// Math.random is below 1.0, so the index stays within 0 to size-1, e.g. 0.99 with 5 items
		// gives 4.
		int position=(int)(Math.random()*mDataList.size());
		return mDataList.get(position);		
	}
	
	/*************************************
	 * 파싱이 완료되었는지 알려준다.
	 * @return :  true-파싱완료 , false-파싱미완료
	 *************************************/
	public boolean getIsParsedData()
	{
		return mIsParsedData;
	}
}
