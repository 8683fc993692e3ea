#!/usr/bin/env bash
# Android steps Maven can't do: unpack the AARs onto the class path, run aapt for R and the
# resource APK, and tell Robolectric where they are.
set -e
T=${1:-target}
rm -rf $T/aarx $T/libres $T/generated-sources/r
mkdir -p $T/aarx $T/libres $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=""; P=""
for f in $T/aar/*.aar; do
  n=$(basename $f .aar); mkdir -p $T/aarx/$n; unzip -qo $f -d $T/aarx/$n
  [ -f $T/aarx/$n/classes.jar ] && unzip -qo $T/aarx/$n/classes.jar -d $T/classes
  if [ -d $T/aarx/$n/res ]; then mkdir -p $T/libres/$n; cp -r $T/aarx/$n/res $T/libres/$n/; S="$S -S $T/libres/$n/res"; fi
  P="$P:$(grep -o 'package="[^"]*"' $T/aarx/$n/AndroidManifest.xml | cut -d'"' -f2)"
done
python3 build/fixres.py $T/libres
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages ${P#:} -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.wt.applock.lockapps.fingerprint
P
# aapt1 knows no android:lStar (API 31); androidx reads it through R: alias it to the library's own lStar
find $T/generated-sources/r -name R.java | xargs sed -i 's/^\(\s*public static \(final \)\?int ColorStateListItem_lStar\s*=\s*\([0-9]*\);\)/\1 public static final int ColorStateListItem_android_lStar=\3;/'
