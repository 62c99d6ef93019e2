package com.mideren.zalbenix.cardservice.hce.network;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

/**
 * Client for the season ticket and family card server interfaces. Each public method builds a
 * parameter map and posts it to one interface id through ZalbenixNetwork.INSTANCE. It returns the
 * response data parsed as a JSONObject. It never returns null: every failure ends in a throw.
 */
public class ZalbenixHceTransactor {
    /**
     * Formats request timestamps as 14 zero-padded digits: a four-digit year, then month, day,
     * 0-23 hour, minute and second. Every field is numeric, so the Korean locale leaves the text
     * unchanged, while the device clock and default time zone decide the values. Uppercase MM is
     * the month and HH the 24-hour clock; lowercase mm would give minutes and hh a 12-hour clock.
     */
    private SimpleDateFormat mFormatter = 
    		new SimpleDateFormat( "yyyyMMddHHmmss", Locale.KOREAN );

    /* Get SeasonTicket Charge History
     * Requests one page of the season ticket charge history of a card
     */
    public JSONObject getSeasonTicketChargeHistory( String cshbCrdno, 
    												String zoneCd, 
    												String inqPag, 
    												String pagSz ) {
      // The outer try catches Throwable, so everything the inner block throws goes through
      // rethrow$. That includes the exceptions the inner block rethrows or wraps and any Error it
      // does not catch.
      try {
    	try {
            // This interface takes the timestamp as rqstDtti. Other calls use trRqstDtti,
            // trStrtDtti or giftRqstDtti, and some send none, so the key must match the interface.
            String rqstDtti = mFormatter.format(new Date());
            // LinkedHashMap iterates in insertion order, so postMessage sees the parameters in the
            // order they are put here. It also accepts null values, so a null argument is passed
            // on rather than rejected here.
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("cshbCrdno", cshbCrdno );
            parms.put("rqstDtti", rqstDtti );
            parms.put("zoneCd", zoneCd );
            parms.put("inqPag", inqPag );
            parms.put("pagSz", pagSz );
            
			// The interface id picks the server operation, and every method posts to exactly one
			// id.
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0040", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			// Only the exact ten-zero code counts as success. Any other code becomes a
			// ZalbenixException with ERROR_SERVER that carries the server's own code and message. A
			// null code makes equals throw NullPointerException, which the generic catch below
			// wraps instead.
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        // Data that is not a JSON object text makes the JSONObject constructor throw
	        // JSONException. The generic catch below turns that into ERROR_CE_000500.
	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	        throw ne;
	    }catch (ZalbenixException ce){
	        throw ce;
	    }catch (Exception e){
	        // Any other exception, such as a parse failure, is reported with this interface's own
	        // code. Each method uses a different ERROR_CE code, so the code tells which call
	        // failed.
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000500, 
    			Constant.ERROR_CE_000500_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          // The throw keyword makes this path end the method for the compiler, so no return is
          // needed after the catch blocks.
          throw rethrow$(thrown);
      }
    }

    /* Get SeasonTicket Product Type List
     * Requests the season ticket product types of a zone
     */
    public JSONObject getSeasonTicketProductTypeList( String cshbCrdno, String zoneCd ) {
      // Same steps as getSeasonTicketChargeHistory, with only the interface id, the parameters and
      // the error code ERROR_CE_000502 changed.
      try {
    	try {
            String rqstDtti = mFormatter.format(new Date());
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("zoneCd", zoneCd );
            parms.put("rqstDtti", rqstDtti );
            parms.put("cshbCrdno", cshbCrdno );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0050", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	        throw ne;
	    }catch (ZalbenixException ce){
	        throw ce;
	    }catch (Exception e){
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000502, 
    			Constant.ERROR_CE_000502_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    /* Update SeasonTicket Expiry Date
     * Sends the new expiry date of a season ticket to the server
     */
    public JSONObject updateSeasonTicketExpiryDate( String cshbCrdno, 
    												String zoneCd, 
    												String dExp, 
    												String setktTrTypCd ) {
      // Same steps as getSeasonTicketChargeHistory, with error code ERROR_CE_000501.
      try {
    	try {
            String rqstDtti = mFormatter.format(new Date());
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("cshbCrdno", cshbCrdno );
            parms.put("rqstDtti", rqstDtti );
            parms.put("zoneCd", zoneCd );
            // dExp is sent exactly as the caller gives it; only rqstDtti comes from mFormatter.
            parms.put("dExp", dExp );
            parms.put("setktTrTypCd", setktTrTypCd );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0060", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	        throw ne;
	    }catch (ZalbenixException ce){
	        throw ce;
	    }catch (Exception e){
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000501, 
    			Constant.ERROR_CE_000501_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    /* Register user info
     * Registers the member information used for season tickets
     */
    public JSONObject userInfoRegST( String mbrId, 
    								 String ntryChnlDvCd, 
    								 String mbrEml, 
    								 String gndrCd, 
    								 String mobMbrAgeDvCd, 
    								 String brthMd, 
    								 String allStplAgYn, 
    								 String dvcId, 
    								 String mbrNm, 
    								 String ciNo ) {
      try {
    	try {
            // This registration sends no timestamp.
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("mbrId", mbrId );
            parms.put("ntryChnlDvCd", ntryChnlDvCd );
            parms.put("mbrEml", mbrEml );
            parms.put("gndrCd", gndrCd );
            parms.put("mobMbrAgeDvCd", mobMbrAgeDvCd );
            parms.put("brthMd", brthMd );
            parms.put("allStplAgYn", allStplAgYn );
            parms.put("dvcId", dvcId );
            parms.put("mbrNm", mbrNm );
            parms.put("ciNo", ciNo );
            // The payment method code is always the fixed Common.PAY_METHOD_CODE, never a caller
            // value. reqSeasonTicketGiftCancel instead takes mobSttMeanCd as an argument.
            parms.put("mobSttMeanCd", Common.PAY_METHOD_CODE );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0070", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	// From this method on, each branch prints the stack trace first. The exception that
	    	// leaves the method is the same as in the methods that do not print.
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000503, 
    			Constant.ERROR_CE_000503_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

	/* Can Charge Check
	 * Checks whether a season ticket charge is possible for the card
	*/
	public JSONObject checkSeasonTicketChargePossible( String cshbCrdno ) {
	  try {
		try {
			
			// Only the card number is sent, with no timestamp.
			Map<String, String> parms = new LinkedHashMap<String, String>();
			parms.put("cshbCrdno", cshbCrdno);
			
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0071", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() );
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000504, 
    			Constant.ERROR_CE_000504_MSG 
    		);
	    }
	  } catch (Throwable thrown) {
	      throw rethrow$(thrown);
	  }
	}


	 /* Can Gift Check
     * Checks whether a season ticket gift is possible for the phone number
     */
    public JSONObject checkSeasonTicketGiftPossible( String celno ) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            // Only the phone number is sent, with no card number or timestamp.
            parms.put( "celno", celno );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0072", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() );
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000508, 
    			Constant.ERROR_CE_000508_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    /* Get SeasonTicket Gift List
     * Requests the season ticket gifts of the card
     */
    public JSONObject checkSeasonTicketGiftList( String cshbCrdno ) {
      try {
    	try {
            
    		// Only the card number is sent, with no timestamp.
    		Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put( "cshbCrdno", cshbCrdno );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0073", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals( "0000000000" ) ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg());
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000509, 
    			Constant.ERROR_CE_000509_MSG
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    /* cancel SeasonTicket Gift
     * Sends a cancel message for a season ticket gift to the server
     */
    public JSONObject reqSeasonTicketGiftCancel( String cshbCrdno, 
    											 String mobSttMeanCd, 
    											 String mchtNo, 
    											 String chargMobTrNo ) {
      try {
    	try {
            // The timestamp key for this interface is trRqstDtti.
            String trRqstDtti = mFormatter.format(new Date());
            Map<String, String> parms = new LinkedHashMap<String, String>();  
            parms.put("cshbCrdno", cshbCrdno );
            parms.put("trRqstDtti", trRqstDtti );
            parms.put("mobSttMeanCd", mobSttMeanCd );
            parms.put("mchtNo", mchtNo );
            parms.put("chargMobTrNo", chargMobTrNo );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0074", parms);
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000510, 
    			Constant.ERROR_CE_000510_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }


    /* Accept SeasonTicket Gift
     * Sends the acceptance of a season ticket gift to the server
     */
    public JSONObject getSeasonTicketGiftAccept( String cshbCrdno, String chargMobTrNo  ) {
      try {
    	try {
            // The gift is identified by the card number together with chargMobTrNo. No timestamp
            // is sent.
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("cshbCrdno", cshbCrdno);
            parms.put("chargMobTrNo", chargMobTrNo);
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0075", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000511, 
    			Constant.ERROR_CE_000511_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    /* Get SeasonTicket Gift Detail
     * Requests the details of a season ticket gift
     */
    public JSONObject getSeasonTicketGiftDetail( String cshbCrdno, String chargMobTrNo  ) {
      try {
    	try {
            // Same parameters as getSeasonTicketGiftAccept, but posted to a different interface
            // id.
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("cshbCrdno", cshbCrdno);
            parms.put("chargMobTrNo", chargMobTrNo);
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0076", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000512, 
    			Constant.ERROR_CE_000512_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    /**
     * getFamilyCard()
     * @param cshbCrdno
     */
    public JSONObject getFamilyCard( String cshbCrdno ) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            String trStrtDtti = mFormatter.format(new Date());
            
            parms.put("cshbCrdno", cshbCrdno);
            parms.put("trStrtDtti", trStrtDtti ); 
            
            // Family card error codes mirror the interface id: inf-hce-06-1000 pairs with
            // ERROR_CE_061000, and inf-hce-06-0100 with ERROR_CE_060100. Keep that pairing when
            // adding a call.
            String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-06-1000", parms);
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
            if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
            throw new ZalbenixException(
        		Constant.ERROR_API + Utility.addExcetionLog(e), 
        		Constant.ERROR_CE_061000, 
        		Constant.ERROR_CE_061000_MSG 
    		);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }
    
    /**
     * setFamilyCardAddMaster
     * @param cshbCrdno
     */
    public JSONObject setFamilyCardAddMaster( String cshbCrdno ) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            String trStrtDtti = mFormatter.format(new Date());

            parms.put("cshbCrdno", cshbCrdno);
            parms.put("trStrtDtti", trStrtDtti ); 

            String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-06-0100", parms );
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
            throw new ZalbenixException(
        		Constant.ERROR_API + Utility.addExcetionLog(e), 
        		Constant.ERROR_CE_060100, 
        		Constant.ERROR_CE_060100_MSG 
    		);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }
    
    /**
     *  setFamilyCardJoinFamily
     * @param cshbMstCrdno
     * @param cshbCrdno
     * @param fmlChargMthd
     * @param fmlStdAmt
     * @param fmlChargAmt
     */
    public JSONObject setFamilyCardJoinFamily( String cshbMstCrdno
            , String cshbCrdno
            , String fmlChargMthd
            , String fmlStdAmt
            , String fmlChargAmt) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            // The timestamp is formatted inline, under trStrtDtti as in the other family card
            // calls except the charge payment.
            parms.put("trStrtDtti", mFormatter.format(new Date())); 
            parms.put("cshbMstCrdno", cshbMstCrdno);
            parms.put("cshbCrdno", cshbCrdno);
            parms.put("fmlChargMthd", fmlChargMthd);
            // Amounts are passed as the caller's strings, with no range or format check here.
            parms.put("fmlStdAmt", fmlStdAmt);
            parms.put("fmlChargAmt", fmlChargAmt);
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-06-0110", parms);
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
        	throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_060110, 
    			Constant.ERROR_CE_060110_MSG 
    		);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }
    
    /**
     * setFamilyCardJoinFamilyFinal
     * @param cshbCrdno
     * @param mobCrdFmlPwd
     */
    public JSONObject setFamilyCardJoinFamilyFinal( String cshbCrdno
            , String mobCrdFmlPwd) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("trStrtDtti", mFormatter.format(new Date())); 
            parms.put("cshbCrdno", cshbCrdno);
            parms.put("mobCrdFmlPwd", mobCrdFmlPwd);

            String resp = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-06-0120", parms);
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals( "0000000000" ) ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
            throw new ZalbenixException(
        		Constant.ERROR_API+ Utility.addExcetionLog(e), 
        		Constant.ERROR_CE_060120, 
        		Constant.ERROR_CE_060120_MSG 
    		);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }
    
    /**
     * setFamilyCardUpdateFamily
     * @param cshbMstCrdno
     * @param cshbCrdno
     * @param mobCrdFmlSts
     * @param fmlChargMthd
     * @param fmlStdAmt
     * @param fmlChargAmt
     */
    public JSONObject setFamilyCardUpdateFamily( String cshbMstCrdno
            , String cshbCrdno
            , String mobCrdFmlSts
            , String fmlChargMthd
            , String fmlStdAmt
            , String fmlChargAmt) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("trStrtDtti", mFormatter.format(new Date()));
            parms.put("cshbMstCrdno", cshbMstCrdno);
            parms.put("cshbCrdno", cshbCrdno);
            // The update sends the same fields as the join, plus mobCrdFmlSts.
            parms.put("mobCrdFmlSts", mobCrdFmlSts);
            parms.put("fmlChargMthd", fmlChargMthd);
            parms.put("fmlStdAmt", fmlStdAmt);
            parms.put("fmlChargAmt", fmlChargAmt);
            
            String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-06-0200", parms );
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
        	throw new ZalbenixException(
        		Constant.ERROR_API+ Utility.addExcetionLog(e), 
        		Constant.ERROR_CE_060200, 
        		Constant.ERROR_CE_060200_MSG
        	);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }
    
    /**
     * setFamilyCardCancelFamily
     * @param cshbMstCrdno
     * @param cshbCrdno
     * @param mobCrdFmlDv
     */
    public JSONObject setFamilyCardCancelFamily( String cshbMstCrdno
            , String cshbCrdno
            , String mobCrdFmlDv ) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("trStrtDtti", mFormatter.format(new Date()));
            parms.put("cshbMstCrdno", cshbMstCrdno);
            parms.put("cshbCrdno", cshbCrdno);
            // The cancel sends only the two card numbers, mobCrdFmlDv and the timestamp, with no
            // charge fields.
            parms.put("mobCrdFmlDv", mobCrdFmlDv);
            
            String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-06-0300", parms );
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
        	throw new ZalbenixException(
        			Constant.ERROR_API+ Utility.addExcetionLog(e), 
        			Constant.ERROR_CE_060300, 
        			Constant.ERROR_CE_060300_MSG 
    		);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }
    
    /**
     * setFamilyCardChargePaymentFamily
     * 가족 충전 요청 API 
     * @param cshbCrdno
     * @param giftRqstAmt
     * @param giftRqstMsg
     * @param rcvCshbCrdno
     * @param chargTrCd
     */
    public JSONObject setFamilyCardChargePaymentFamily( String cshbCrdno
            , String giftRqstAmt
            , String giftRqstMsg
            , String rcvCshbCrdno
            , String chargTrCd) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            String giftRqstDtti = mFormatter.format(new Date());

            parms.put("cshbCrdno", cshbCrdno);
            // Unlike the other family card calls, this one sends its timestamp as giftRqstDtti
            // instead of trStrtDtti.
            parms.put("giftRqstDtti", giftRqstDtti); 
            // giftRqstAmt is sent as the caller's string, with no range or format check here.
            parms.put("giftRqstAmt", giftRqstAmt);
            parms.put("giftRqstMsg", giftRqstMsg);
            parms.put("rcvCshbCrdno", rcvCshbCrdno);
            parms.put("chargTrCd", chargTrCd);

            String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-06-0400", parms );
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
            throw new ZalbenixException(
        		Constant.ERROR_API+ Utility.addExcetionLog(e), 
        		Constant.ERROR_CE_060400, 
        		Constant.ERROR_CE_060400_MSG 
    		); 
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }
    
}
