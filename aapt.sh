#!/bin/bash
# Run by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied every AAR into target/aars/.
# 1. each AAR's classes.jar (+ libs/*.jar) -> target/classes, as Maven puts no AAR on a class path
# 2. aapt v1: app res + every AAR's res -> target/resources.ap_ (Robolectric's binary resources)
#    and R.java for the app and for each library package (except the hand-written ones)
set -euo pipefail
T=target GEN=target/generated-sources/r
HANDWRITTEN=" androidx.cardview androidx.lifecycle.process "   # their R classes live in src/main/java
mkdir -p $T/classes $GEN
pkgs=()
for aar in $T/aars/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  p=$(grep -o 'package="[^"]*"' "$d"/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ -s "$d"/R.txt ] && [[ $HANDWRITTEN != *" $p "* ]] && pkgs+=("$p")
done
# aapt v1 has no "navigation" resource type: stage res/ with navigation*/ moved to xml*/ and @navigation/ refs rewritten
rm -rf $T/res && cp -r src/main/res $T/res
for n in $T/res/navigation*; do [ -d "$n" ] && mkdir -p "${n/navigation/xml}" && mv "$n"/* "${n/navigation/xml}"/ && rmdir "$n"; done
{ grep -rl '@navigation/' $T/res || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
# aapt v1 rejects an @id/x used before its @+id/x: make every id reference in app XML files an @+id/
find $T/res -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
# aapt v1 aborts ("First type is not attr!") unless attr is type 0x01: pin attrs at 0x7f01.... here, swap 01<->03 after
find $T/res -path '*/values*/public.xml' -exec sed -i -E '/type="attr"/ s/id="0x7f03/id="0x7f01/' {} +
# aapt2-only syntax in values XML -> aapt v1: <id name=../> and format= on android: attrs in declare-styleable
find $T/res $T/aars/*/res -path '*/values*/*.xml' -exec perl -pi -e 's/<id (name="[^"]*")/<item type="id" $1/g;
  s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g; s/<attr (name="android:[^"]*") format="[^"]*"/<attr $1/g' {} +
aapt package -f --no-crunch --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/res $(printf -- '-S %s ' $T/aars/*/res) \
  -I /usr/share/android-framework-res/framework-res.apk -m -J $GEN \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
java SwapTypeIds.java $T/resources.ap_ $GEN 01 03
