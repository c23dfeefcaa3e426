// Stand-in for the video player library's event (obfuscated name a_2) that tells the player an ad over it has gone, so it plays on.
package chuangyuan.ycj.videolibrary.a;

public class a_2 {
}
