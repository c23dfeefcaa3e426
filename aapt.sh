# Unpacks the served aars into target/classes and makes R for the app and each library package with Debian's aapt.
set -e
T=target; X=$T/aar-x; mkdir -p $X $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P="com.zj.zjdsp"
for f in $T/aar/*.aar; do n=$(basename $f .aar); rm -rf $X/$n; unzip -q -o $f -d $X/$n
  [ -f $X/$n/classes.jar ] && unzip -q -o $X/$n/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $X/$n/res ]; then S="$S -S $X/$n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $X/$n/AndroidManifest.xml | head -1)"; fi
done
M=src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $M -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $P
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ys.resemble\n' "$PWD/$T/resources.ap_" "$PWD/$M" > $T/test-classes/com/android/tools/test_config.properties
