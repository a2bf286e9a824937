#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that Maven copied to target/aars (their classes
# into target/classes), links their resources and the app's with Debian's aapt2 into
# target/resources.ap_ (assets included), generates the libraries' R classes, and writes the
# test_config.properties through which Robolectric finds that resources package.
# The committed R.java stays the app's R: its ids are pinned with --stable-ids and checked after.
# The app's resources come last, so that they override the libraries'.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PKG=com.pelvarel.ArianaGrandeWallpapers
rm -rf $T/aar $T/compiled-res $T/generated-sources/r
mkdir -p $T/aar $T/compiled-res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d $T/classes; fi
    done
    if [ -d "$dir/res" ]; then aapt2 compile --dir "$dir/res" -o $T/compiled-res/$name.zip; fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt2 compile --dir src/main/res -o $T/app-res.zip

# API 34's framework resources: Debian's framework-res.apk (API 29) lacks android:lStar, which
# androidx.core needs, and android:enableOnBackInvokedCallback.
unzip -q -o $T/platform/android-all.jar resources.arsc -d $T/platform
(cd $T/platform && rm -f android.zip && zip -q android.zip resources.arsc)

awk -v pkg=$PKG '/static final class/ { type = $5 }
    /static final int/ { sub(";", "", $7); print pkg ":" type "/" $5 " = " $7 }' \
    src/main/java/com/pelvarel/ArianaGrandeWallpapers/R.java > $T/stable-ids.txt

libraries=($(printf '%s\n' "${packages[@]}" | sort -u))
extra=$(IFS=:; echo "${libraries[*]:1}")
aapt2 link -I $T/platform/android.zip --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    -R $T/compiled-res/*.zip -R $T/app-res.zip -A src/main/assets -o $T/resources.ap_ \
    --java $T/generated-sources/r --custom-package "${libraries[0]}" --extra-packages "$extra" \
    --stable-ids $T/stable-ids.txt

# Every name of R.java that ships must carry R.java's id in the linked table.
aapt2 dump resources $T/resources.ap_ 2>/dev/null | awk -v pkg=$PKG '
    NR == FNR { want[$1] = $3; next }
    $1 == "resource" && (pkg ":" $3) in want && want[pkg ":" $3] != $2 {
        print "id of " $3 " is " $2 ", R.java says " want[pkg ":" $3]; bad = 1 }
    END { exit bad }' $T/stable-ids.txt -

# Directory entries, without which Robolectric lists a folder's files instead of its subfolders.
(cd src/main && find assets -mindepth 1 -type d | zip -q ../../$T/resources.ap_ -@)

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$PKG
PROPS
