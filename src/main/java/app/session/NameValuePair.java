/*
 * Immutable pair of two strings whose toString puts detail before label between fixed text pieces.
 */
package app.session;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Holds two strings.
 */
public final class NameValuePair {
    /**
     * label holds nameToDisplay and detail holds valueToDisplay.
     */
    public final String label;
    public final String detail;

    public NameValuePair(String nameToDisplay, String valueToDisplay) {
        label  = nameToDisplay;
        detail = valueToDisplay;
    }
    /**
     * Same scheme as AgentRegistry.xorDecode but with step constant 62 instead of 17, and this
     * class keeps its own xorKey table.
     */
    public static char[] xorKey;public static String xorDecode(String enc0){int e=3;if(xorKey==null){xorKey=new char[32767];for(int i=0;i<xorKey.length;++i){e = (e + (e ^ i) + 62) % 63;xorKey[i]=(char) e;}}char[] out=new char[enc0.length()];char[] enc =enc0.toCharArray();for(int i=0;i<enc0.length();i++)out[i]+=(enc[i]^xorKey[i]);return new String(out);
  }

    @Override
    public final String toString() {
        return new StringBuilder( UnityPlayerActivity.adjustValue( "2A1508112208090E2106111F040A22080B060B08191A1B140E014F49" ) ).append(detail).append( UnityPlayerActivity.adjustValue( "495C4D1201141506175357" ) ).append(label).append( UnityPlayerActivity.adjustValue( "490D" ) ).toString( );
    }
}
