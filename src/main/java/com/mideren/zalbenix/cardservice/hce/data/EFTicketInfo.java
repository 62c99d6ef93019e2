/*
 * Holds one 64-character ticket record in a single enum instance. update accepts it only at that
 * exact length and otherwise clears it. The date-time getter and updater work on that string, and
 * hasTicketInfo guards the updater.
 */
package com.mideren.zalbenix.cardservice.hce.data;

public enum EFTicketInfo
{
    INSTANCE;

    public static final int RECORD_SIZE = 64;

    private String mDataTicket = "";
    
    public String getData()
    {
        if(mDataTicket == null || mDataTicket.equals(""))
        {
            return "";
        }
        
        return mDataTicket;
    }
    
    public void update(String aData)
    {
        // Spaces are stripped before the length check. A string of the wrong length empties the
        // stored record instead of keeping the old one.
        aData = aData.replaceAll(" ", "");
        
        if (aData.length() != RECORD_SIZE)
        {
            mDataTicket = "";
        }
        else
        {
            mDataTicket = aData;
        }
    }

    public String getDateTimeString()
    {
        if(mDataTicket == null || mDataTicket.equals(""))
        {
            return "";
        }
        
        // Returns the 46 characters from position 18 to the end of the record.
        return mDataTicket.substring(18, 64);
    }
    
    public String updateDateTime(String aData)
    {
        if(hasTicketInfo() == false)
        {
            return "";
        }
        
        // Overwrites positions 4 to 18 and keeps the first 4 and everything from 18 on. aData must
        // be 14 characters for the record to stay at RECORD_SIZE and keep hasTicketInfo true.
        StringBuilder sb = new StringBuilder();
        sb.append(mDataTicket.substring(0, 4));
        sb.append(aData);
        sb.append(mDataTicket.substring(18));
        mDataTicket = sb.toString();

        return mDataTicket;
    }

    public boolean hasTicketInfo()
    {
        if(mDataTicket != null && mDataTicket.trim().length() != 0)
        {
            if (mDataTicket.length() == RECORD_SIZE)
            {
                return true;
            }
        }

        return false;
    }
}
