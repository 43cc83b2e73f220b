/*
 * Loads the raw resource mm_room2d into the static WFData and serves it as unsigned little-endian
 * 16-bit values; LoadImage must succeed first.
 */
package jp.gr.mgp.mm;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class SceneImage {
    static byte[] WFData;

    static boolean LoadImage(Resources r){
        boolean ret=false;
        InputStream file = null;
        try {
            file = r.openRawResource(R.raw.mm_room2d);
            int len=file.available();
            WFData=new byte[len];
            byte[] Tmp = new byte[len + 1024];
            int nTotal = 0;
            while(true){
                int nRead=file.read(Tmp);
                if(nRead < 0) break;
                // available() is only an estimate, so the array grows when more bytes arrive; a
                // short read leaves zero bytes at the end.
                if(nTotal + nRead > WFData.length) WFData = Arrays.copyOf(WFData, nTotal + nRead);
                for(int i=0;i<nRead;i++)
                    WFData[nTotal+i]=Tmp[i];
                nTotal += nRead;
            }
            if(nTotal < len) MyDataKt.logD("data file read error");
            file.close();
            ret=true;
        } catch (IOException e) {
            MyDataKt.logD("load data file error");
        } finally {
            if(file != null)
                try { file.close(); }
                catch(IOException e) {}
        }
        return ret;
    }
    public static int getWFData(int idx) {
        // Bytes 0x34 then 0x12 give 0x1234; an odd last byte is never read.
        return (WFData[idx*2] & 0xFF) | ((WFData[idx*2+1] & 0xFF) << 8);
    }
    public static int getWFDataLength(){
        return WFData.length/2;
    }
}
